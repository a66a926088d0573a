/*
 * Fills a shared analytics map with build, product, device, license and install-age fields, read
 * from six injected sources each time contribute is called. Nothing besides the sources is kept in
 * fields, so every contribution reflects current values. Install age is derived as the clock's
 * time minus the stored install time, and the device type comes from two device checks. Keys are
 * fixed strings, so Map.put replaces any value already stored under them.
 */
package analytics.params;

import com.quanorix.commoncore.core.settings.SettingKey;
import app.config6.LicenseType;
import app.diagnostics2.LicenseInfoText;
import app.features.FeatureConfigDefaults;
import app.payload3.FieldContributor;
import app.time.TimeSource;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

import java.util.Map;

public class SystemInfoParams
implements FieldContributor {
    /**
     * Supplies the build version, version code and package name.
     */
    public final ReportingProvider buildInfo;
    public final DeviceInfo deviceInfo;
    public final LicenseInfoText licenseInfo;
    public final FeatureConfigDefaults productInfo;
    /**
     * Read for the install time and for whether the startup wizard finished.
     */
    public final SettingsServiceModule settings;
    /**
     * Gives the current time in millis that both install-age values subtract from.
     */
    public final TimeSource clock;

    public SystemInfoParams(DeviceInfo deviceInfo, SettingsServiceModule settingsRepository, ReportingProvider profileSource, LicenseInfoText licenseInfoText, FeatureConfigDefaults productCodeProvider, TimeSource clock) {
        this.deviceInfo = deviceInfo;
        this.settings = settingsRepository;
        this.buildInfo = profileSource;
        this.licenseInfo = licenseInfoText;
        this.productInfo = productCodeProvider;
        this.clock = clock;
    }

    /**
     * A clock reading earlier than the stored install time gives a negative count.
     */
    public final Long getDaysInstalled() {
        // INSTALL_DATE must hold epoch millis, because unboxing a missing value throws. Integer
        // division truncates: 1.5 days (129,600,000 ms) gives 1.
        return (this.clock.getCurrentTimeMillis() - (Long) this.settings.get(SettingKey.INSTALL_DATE)) / 86400000L;
    }

    public final String getDeviceType() {
        // Tablet is checked before TV, so a device reporting both counts as a tablet.
        if (this.deviceInfo.isTabletVersion()) {
            return "tablet";
        }
        if (this.deviceInfo.isTelevision()) {
            return "television";
        }
        return "phone";
    }

    /**
     * At 1.5 days (129,600,000 ms) this gives 2160, while getDaysInstalled gives 1.
     */
    public final Long getMinutesInstalled() {
        // Dividing by 60,000 ms gives whole minutes, so 90,000 ms gives 1.
        return (this.clock.getCurrentTimeMillis() - (Long) this.settings.get(SettingKey.INSTALL_DATE)) / 60000L;
    }

    /**
     * Every key is put on each call, since no value is checked before it is written.
     */
    @Override
    public void contribute(Map map) {
        map.put("buildVersion", this.buildInfo.getBuildVersion());
        map.put("buildVersionCode", this.buildInfo.getBuildVersionCode());
        FeatureConfigDefaults productInfo = this.productInfo;
        LicenseType licenseType = LicenseType.PREMIUM;
        // Both product and deal codes are read at the PREMIUM level, whatever license is active.
        map.put("productCode", productInfo.getPeriodForLevel(licenseType));
        map.put("dealCode", this.productInfo.getDelayForLevel(licenseType));
        map.put("packageId", this.buildInfo.getPackageName());
        // Release and edition name are joined with no separator between them.
        map.put("systemVersion", "Android " + this.deviceInfo.getSystemVersion() + this.deviceInfo.getEditionName());
        map.put("manufacturer", this.deviceInfo.getManufacturer());
        map.put("model", this.deviceInfo.getModel());
        map.put("country", this.deviceInfo.getDeviceCountry());
        // The architecture object is dereferenced here, so it must be non-null.
        map.put("systemArchitecture", this.deviceInfo.getSystemArchitecture().getId());
        map.put("deviceType", getDeviceType());
        // The stored value is put as it is, without conversion to a boolean.
        map.put("setupCompleted", this.settings.get(SettingKey.STARTUP_WIZARD_COMPLETED));
        map.put("licenseProductCode", this.licenseInfo.getLicenseKey());
        map.put("licenseDealCode", this.licenseInfo.getSeatCount());
        map.put("license", this.licenseInfo.getLicenseTypeLabel());
        map.put("licenseStatus", this.licenseInfo.getExpiryStatus());
        // Days and minutes each read the clock separately, so they may reflect slightly different
        // instants.
        map.put("daysInstalled", getDaysInstalled());
        map.put("minutesInstalled", getMinutesInstalled());
    }
}
