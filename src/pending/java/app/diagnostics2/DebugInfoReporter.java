/*
 * Fills a diagnostics report with two sections: SETTINGS, covering stored preference flags, app
 * language, signature validity and the login identity type, and DEVICE_INFO, covering install and
 * last-visit ages, root status, chip and ABI details, Play Services availability, running time and
 * a modules update failure counter. Ages and running time are turned into coarse labels by
 * AgeFormatter using the injected clock. The login identity type is the value LoginEventTracker
 * writes on a successful login.
 */
package app.diagnostics2;

import app.base2.SettingsKeys;
import app.features.FeatureConfigDefaults;
import app.guard.LoginMethod;
import app.license.SignatureValidator;
import app.playservices.PlayServicesAvailability;
import app.root.RootStatusController;
import app.stats.ReportBuilder;
import app.stats.ReportProvider;
import clock.DeviceClock;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.framework.settings.SettingsServiceModule;
import ui.FeatureFlags;

public class DebugInfoReporter extends ReportProvider {
    public final FeatureConfigDefaults licenseManager;
    public final DeviceClock clock;
    public final DeviceInfo deviceInfo;
    public final SignatureValidator signatureChecker;

    public final RootStatusController securityChecker;

    public final LocalizationServiceModule localeProvider;
    public final SettingsServiceModule settings;

    public DebugInfoReporter(final SettingsServiceModule settings, final FeatureConfigDefaults licenseManager, final DeviceInfo deviceInfo, final DeviceClock clock, final LocalizationServiceModule localeProvider, final RootStatusController securityChecker, final SignatureValidator signatureChecker) {
        this.settings = settings;
        this.licenseManager = licenseManager;
        this.deviceInfo = deviceInfo;
        this.clock = clock;
        this.localeProvider = localeProvider;
        this.securityChecker = securityChecker;
        this.signatureChecker = signatureChecker;
    }

    /**
     * Reports the root check result from the injected controller.
     */
    private boolean isSecurityEnabled() {
        return securityChecker.isRooted();
    }

    @Override
    public void fill(final ReportBuilder report) {
        report.setSection("SETTINGS")
                .addBooleanSetting("Permanent Icon", SettingsKeys.PERMANENT_ICON_ENABLED)
                .addBooleanSetting("Special Offer Enabled", SettingsKeys.OFFERS_NOTIFICATIONS_ENABLED)
                .addBooleanSetting("Firebase Crashlytics Enabled", FeatureFlags.FIREBASE_CRASHLYTICS_ENABLED)
                .addString("Application language", localeProvider.getActiveLanguageCode())
                .addBoolean("Valid signature", signatureChecker.isSignatureValid());


        // Added only when the key is set, so loginTypeName never sees an unset value. The entry
        // comes after the SETTINGS chain and before DEVICE_INFO is set.
        if (settings.isSet(SettingsKeys.LOGIN_IDENTITY_TYPE)) {
            report.addString("Acme identity type", loginTypeName(settings.get(SettingsKeys.LOGIN_IDENTITY_TYPE)));
        }

        report.setSection("DEVICE_INFO")
                .addString("Install Time", AgeFormatter.describeAge(settings.get(SettingsKeys.INSTALL_DATE), clock.getCurrentTimeMillis()));

        final long lastVisit = settings.get(SettingsKeys.APPLICATION_LAST_VISIT_TIME);
        // Unlike install time, a missing or zero visit time leaves the entry out entirely.
        if (lastVisit > 0) {
            report.addString("Last Visit Time", AgeFormatter.describeAge(lastVisit, clock.getCurrentTimeMillis()));
        }

        report.addBoolean("isRooted", isSecurityEnabled())
                .addString("SoC Model", deviceInfo.getSOCModel())
                .addString("CPU_ABI", deviceInfo.getInstructionSetInfo())
                .addBoolean("Play Services", PlayServicesAvailability.isAvailable())
                .addString("Device running time", AgeFormatter.Companion.describeDuration(clock.getElapsedRealtime()));

        if (settings.isSet(SettingsKeys.UPDATE_MODULES_FAILED_COUNTER)) {
            report.addString("Update modules failed counter", String.valueOf(settings.get(SettingsKeys.UPDATE_MODULES_FAILED_COUNTER)));
        }
    }

    public final String loginTypeName(final LoginMethod type) {
        // Each known method maps to its own name, and any other constant falls through to
        // "UNKNOWN". A null argument makes the switch throw NullPointerException.
        switch (type) {
            case EMAIL:
                return "EMAIL";
            case GOOGLE:
                return "GOOGLE";
            case APPLE:
                return "APPLE";
            case QR_CODE:
                return "QR_CODE";
        }
        return "UNKNOWN";
    }
}
