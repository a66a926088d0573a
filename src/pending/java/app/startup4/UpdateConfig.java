/*
 * Supplies update parameters for the antivirus database updater. The source and type come from
 * stored settings. getChannelUrl assembles an identification string from device, license, database
 * and feedback-system state. Each value comes from a shared component or settings lookup at call
 * time, so those components must be registered before an update runs.
 */
package app.startup4;

import android.util.Base64;

import app.antivirus.AntivirusSettings;

import app.scan2.StatusWrapper;

import app.guard.ServerAddress;

import settings.SettingsFacade;

import app.antivirus3.AntivirusRequestKeys;

import report.CharonReporter;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import antivirus.LiveGridFeedback;

import app.events3.AbstractUpdateProvider;

import app.license.LicenseTypeResolver;
import app.license.SignatureValidator;

import app.config.LicenseType;

import analytics.EventBusProxy;

import app.profile.ProfileSource;

import com.quanorix.framework.components.ApplicationComponents;

import app.modules2.FeatureSettings;

import app.auth5.CryptoUtils;

import com.quanorix.utilities.StringUtils;

public class UpdateConfig extends AbstractUpdateProvider {
    public UpdateConfig() {
    }

    @Override
    public ServerAddress getUpdateSource() {
        // Reads the configured update mirror from the antivirus settings and casts it to
        // ServerAddress.
        return (ServerAddress)SettingsFacade.get(AntivirusSettings.updateMirror);
    }

    @Override
    public int getUpdateType() {
        // The stored value is unboxed to int, so a null setting would throw a
        // NullPointerException.
        return (Integer)SettingsFacade.get(AntivirusSettings.dbUpdateServer);
    }

    @Override
    public String getProductName() {
        // Returns a fixed URL constant, not a human-readable product name.
        return "http://update.vendor.example/mobile/endpoint";
    }

    @Override
    public String getChannelUrl(boolean ignored) {
        // The license level selects which period, window and delay values are reported below. The
        // boolean parameter is never read.
        LicenseType licenseType = LicenseTypeResolver.getLicenseLevel();
        DeviceInfo deviceInfo = (DeviceInfo)ApplicationComponents.getAndroidApi(DeviceInfo.class);
        String bitness = this.getBitness();
        // Reads the code from the current virus-database status event. That event must have a
        // value, because getOrNull's result is dereferenced directly.
        Integer databaseVersion = ((StatusWrapper)((EventBusProxy)this.getComponent(EventBusProxy.class)).getEventHandle(AntivirusRequestKeys.virusDatabaseInfo).getOrNull()).getCode();
        String profileName = ((ProfileSource)this.getComponent(ProfileSource.class)).getName();
        String osRelease = deviceInfo.getSystemVersion();
        String buildId = this.getBuildId();
        String cpuSuffix = this.getCpuSuffix();
        // The device identifier is hashed and then Base64-encoded on a single line (NO_WRAP), so
        // the raw identifier does not appear in the string.
        String deviceHash = Base64.encodeToString(CryptoUtils.hash(deviceInfo.getIMEI()), Base64.NO_WRAP);
        // A valid signature is reported as 1 and any other outcome as 2.
        int signatureFlag = ((SignatureValidator)this.getComponent(SignatureValidator.class)).isSignatureValid() ? 1 : 2;

        Integer signatureState = signatureFlag;
        // These three values fill the three dotted PCODE fields, in this order.
        Long period = FeatureSettings.getInstance().getPeriodFor(licenseType);
        Long window = FeatureSettings.getInstance().getWindowFor(licenseType);
        Long delay = FeatureSettings.getInstance().getDelayFor(licenseType);
        // The three feedback and reporting flags are turned into 0 or 1 for the dotted CL field.
        // For example, reputation on, reporting off and feedback on produce "CL 1.0.1".
        Integer reputationEnabled = ((LiveGridFeedback)this.getComponent(LiveGridFeedback.class)).isReputationSystemEnabled() ? 1 : 0;
        Integer reportingAllowed = ((CharonReporter)this.getComponent(CharonReporter.class)).isReportingAllowed() ? 1 : 0;
        Integer feedbackEnabled = ((LiveGridFeedback)this.getComponent(LiveGridFeedback.class)).isFeedbackEnabled() ? 1 : 0;

        // The array order must match the fourteen placeholders in the format string, one for one.
        Object[] args = new Object[]{bitness, databaseVersion, profileName, osRelease, buildId, cpuSuffix, deviceHash, signatureState, period, window, delay, reputationEnabled, reportingAllowed, feedbackEnabled};
        // Each %s and %d is filled in array order. For example, a valid signature with database
        // code 25000 yields "TDB 25000" and "BEO 1".
        return StringUtils.format(false,
                "EMS Update (Android; U; %s; TDB %d; BPC %s; OSR %s; PLOC %s; %s; APP eesa; HWF: %s; BEO %d; PCODE %d.%d.%d; CL %d.%d.%d)",
                args);
    }
}
