/*
 * Adds a device audit section to a report. fill opens the DEVICE_AUDIT section and adds its master
 * switch, whose enabled state is read from the settings module. It then adds one premium boolean
 * setting per audited device feature. The two roaming entries are included only when the device
 * reports telephony.
 */
package app.quavavik;

import app.stats.ReportBuilder;
import app.stats.ReportProvider;

import security.audit.DeviceManagementSettings;

import com.quanorix.framework.settings.SettingsServiceModule;

import device2.TelephonyInfo;

public class QuavaVikSection extends ReportProvider {

    public final SettingsServiceModule settings;
    public final TelephonyInfo deviceInfo;

    public QuavaVikSection(SettingsServiceModule settings, TelephonyInfo deviceInfo) {
        this.settings = settings;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void fill(ReportBuilder report) {
        ReportBuilder quavaVik = report.setSection("DEVICE_AUDIT");

        // The stored value is cast to Boolean, so a value of another type throws
        // ClassCastException here.
        quavaVik.addPremiumBooleanSetting("DEVICE_AUDIT", DeviceManagementSettings.quavaVikActive)
                .setEnabled((Boolean) this.settings.get(DeviceManagementSettings.quavaVikActive))
                .addPremiumBooleanSetting("Wifi", DeviceManagementSettings.quavaVikWifiActive)
                .addPremiumBooleanSetting("Memory", DeviceManagementSettings.quavaVikMemoryActive);

        // Roaming settings only apply on devices with telephony
        if (this.deviceInfo.hasTelephonyFeature()) {
            report.addPremiumBooleanSetting("Data Roaming", DeviceManagementSettings.quavaVikDataRoamingActive)
                    .addPremiumBooleanSetting("Cellular Roaming", DeviceManagementSettings.quavaVikCellularRoamingActive);
        }

        // Each of these is added whether or not the device has telephony.
        report.addPremiumBooleanSetting("Unknown Sources", DeviceManagementSettings.quavaVikUnknownSourcesActive)
                .addPremiumBooleanSetting("Debug Mode", DeviceManagementSettings.quavaVikDebugModeActive)
                .addPremiumBooleanSetting("NFC", DeviceManagementSettings.quavaVikNfcActive)
                .addPremiumBooleanSetting("Encryption", DeviceManagementSettings.quavaVikEncryptionActive)
                .addPremiumBooleanSetting("GPS", DeviceManagementSettings.quavaVikGpsActive)
                .addPremiumBooleanSetting("Location Services", DeviceManagementSettings.quavaVikLocationServicesActive)
                .addPremiumBooleanSetting("Is Rooted", DeviceManagementSettings.quavaVikDeviceIsRooted);
    }
}
