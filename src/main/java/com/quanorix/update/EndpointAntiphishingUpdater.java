/*
 * Upgrade step for stored application data, acting only on the old version number.
 */
package com.quanorix.update;

import com.quanorix.commoncore.core.accessibility.genericurlcatcher.BrowserPrescriptionDatabase;
import com.quanorix.commoncore.core.settings.ApplicationDataUpdaterBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

public class EndpointAntiphishingUpdater extends ApplicationDataUpdaterBase {
    public void update(int oldVersion, int newVersion) {
        // From version 3 or below, resets the URL catcher prescription version setting to 0 and
        // drops the browser prescription database; for example update(3, 5) does both, while
        // update(4, 5) changes nothing.
        if (oldVersion <= 3) {
            SettingsHelper.set(SettingKey.URL_CATCHER_PRESCRIPTION_VERSION, 0);
            BrowserPrescriptionDatabase.dropDatabase();
        }
    }
}
