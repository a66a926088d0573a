/*
 * Scans a list of browser entities and stops at the first match, to answer two questions: whether
 * any browser is supported without limits, and whether any browser is limited. A null or empty
 * list gives false for both.
 */
package com.quanorix.antiphishingcore.common.helpers;

import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;

import java.util.Iterator;
import java.util.List;

public class AntiphishingBrowserHelper {
    /**
     * Returns true as soon as one entity is supported and not limited. For example, [limited,
     * supported-and-unlimited] yields true on the second element.
     */
    public static boolean hasFullySupportedBrowser(List<AntiphishingBrowserEntity> supportedBrowsers) {
        boolean fullySupported = false;
        if (supportedBrowsers != null) {
            Iterator it = supportedBrowsers.iterator();
            fullySupported = false;
            while (it.hasNext()) {
                AntiphishingBrowserEntity entity = (AntiphishingBrowserEntity) it.next();
                if (!entity.isSupported() || entity.isLimited()) {
                    fullySupported = false;
                } else {
                    fullySupported = true;
                }
                if (fullySupported) {
                    break;
                }
            }
        }
        return fullySupported;
    }

    public static boolean hasLimitedBrowser(List<AntiphishingBrowserEntity> supportedBrowsers) {
        boolean limited = false;
        if (supportedBrowsers == null) {
            return false;
        }
        Iterator it = supportedBrowsers.iterator();
        while (it.hasNext()) {
            limited = ((AntiphishingBrowserEntity) it.next()).isLimited();
            if (limited) {
                return limited;
            }
        }
        return limited;
    }
}
