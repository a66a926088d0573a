/*
 * Fills the system-updates section of a device report, with each row read from device-management
 * settings through the settings module on every fill call. The section is marked enabled only
 * while the clock provider reports an ACTIVE activation state. The update-type row comes from
 * describeUpdateType, which turns the stored numeric type into a label.
 */
package devicepolicy;

import app.feature.model.ActivationState;

import clock.ClockProvider;

import app.devicemanagement.DeviceManagementSettings;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.settings.SettingsServiceModule;

import app.stats.ReportBuilder;
import app.stats.ReportProvider;

public class SystemUpdatesStatus extends ReportProvider {
    public final SettingsServiceModule settingsRepository;
    public final ClockProvider clockProvider;

    public SystemUpdatesStatus(SettingsServiceModule settingsRepository, ClockProvider clockProvider) {
        this.settingsRepository = settingsRepository;
        this.clockProvider = clockProvider;
    }

    @Override
    public void fill(ReportBuilder builder) {
        builder.setSection("SYSTEM_UPDATES")
                .setEnabled(clockProvider.getActivationState() == ActivationState.ACTIVE)
                .addBooleanSetting("SYSTEM_UPDATES", DeviceManagementSettings.systemUpdateManagementEnabled)
                .addString("Update type", describeUpdateType())
                .addBoolean("Update window configured", settingsRepository.isSet(DeviceManagementSettings.systemUpdateWindow))
                .addCountSetting("Freeze periods", DeviceManagementSettings.systemUpdateFreezePeriods);
    }

    /**
     * Maps the stored type code to a label: 1, 2 and 3 give AUTOMATIC, WINDOWED and POSTPONED. Any
     * other code, such as 0, is logged at verbose level and yields "undefined".
     */
    public final String describeUpdateType() {
        int type = (int) settingsRepository.get(DeviceManagementSettings.systemUpdateManagementType);
        switch (type) {
            case 1:
                return "AUTOMATIC";

            case 2:
                return "WINDOWED";

            case 3:
                return "POSTPONED";

            default:
                Logger.asType(Type.VERBOSE).set(getClass()).log("ddd2e20bfe2d5935a2c830203f8d3f42fd0bc0e26d288163a33b8ea89fea0cdb");
                return "undefined";
        }
    }

}
