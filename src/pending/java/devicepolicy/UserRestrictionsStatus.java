/*
 * Fills the user-restrictions section of a device report, enabling it from the
 * userRestrictionsActive setting. It adds one boolean row for that setting and one for each known
 * restriction that the running platform supports.
 */
package devicepolicy;

import android.os.Build;

import app.devicemanagement.DeviceManagementSettings;

import policy.UserRestriction;

import com.quanorix.framework.settings.SettingsServiceModule;

import app.stats.ReportBuilder;
import app.stats.ReportProvider;

public class UserRestrictionsStatus extends ReportProvider {
    public final SettingsServiceModule settingsRepository;

    public UserRestrictionsStatus(SettingsServiceModule settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    @Override
    public void fill(ReportBuilder builder) {
        builder.setSection("USER_RESTRICTIONS")
                .setEnabled((Boolean) settingsRepository.get(DeviceManagementSettings.userRestrictionsActive))
                .addBooleanSetting("USER_RESTRICTIONS", DeviceManagementSettings.userRestrictionsActive);

        for (UserRestriction restriction : UserRestriction.values()) {
            // Skips restrictions newer than the device: one with minimum SDK 28 is left out on an
            // SDK 26 device, while an equal level is included.
            if (Build.VERSION.SDK_INT >= restriction.getMinSdk()) {
                builder.addBooleanSetting(restriction.getRestrictionName(), restriction.getSetting());
            }
        }
    }
}
