/*
 * Formats an integer scan-mode setting as a label for reports.
 */
package antivirus.status;

import com.quanorix.utilities.StringUtils;

import javax.inject.Inject;

import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Converts scan-mode integer settings into human readable strings.
 */
public final class ScanModeFormatter {

    public final SettingsServiceModule settings;

    @Inject
    public ScanModeFormatter(SettingsServiceModule settings) {
        this.settings = settings;
    }

    /**
     * Maps 1 to "Smart", and 2 to "Deep". Any other value, or null, gives an empty label. If the
     * key was never stored, the label is wrapped: an unset key read as 2 yields "Not Set (Deep)",
     * and an unknown value yields "Not Set ()".
     */
    public final String describe(SettingKeyItem<Integer> key) {
        Integer value = settings.get(key);

        String label;
        if (value != null && value == 1) {
            label = "Smart";
        } else if (value != null && value == 2) {
            label = "Deep";
        } else {
            label = "";
        }

        if (!settings.isSet(key)) {
            return StringUtils.format("%s (%s)", "Not Set", label);
        }

        return label;
    }
}
