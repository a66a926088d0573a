/*
 * Reports a snapshot of the license at most once per interval. On each periodic refresh with the
 * feature enabled, once the stored NEXT_LICENSE_SNAPSHOT time has passed, it subscribes to the
 * latest SyncController state. It turns that state into a list of Property values and tracks them
 * as a LICENSE_SNAPSHOT event. The next check is written as now plus seven days. Dependencies are
 * resolved once, when the fields are initialized.
 */
package report;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;
import app.auth5.CryptoUtils;
import com.quanorix.commoncore.core.settings.SettingKey;
import app.diagnostics2.LicenseInfoText;
import app.dispatch2.TypedKey;
import app.license6.LicenseStatus;
import app.sync4.SyncController;
import app.time.TimeSource;
import com.quanorix.framework.entities.Property;
import featuremodules.BaseModule;
import com.quanorix.framework.settings.SettingsServiceModule;
import telemetry.AnalyticsEvent;
import ui.UiKeys;

/*
 * Periodically reports a snapshot of the current license
 */
public class LicenseSnapshotReporter extends BaseModule implements TypedKey {

    public final SyncController licenseSource = (SyncController) getDependency(SyncController.class);
    public final TimeSource clock = (TimeSource) getDependency(TimeSource.class);
    public final SettingsServiceModule settings = (SettingsServiceModule) getDependency(SettingsServiceModule.class);

    @Override
    public Class getTargetClass() {
        return LicenseSnapshotReporter.class;
    }

    /**
     * The stored value is cast to Long and unboxed.
     */
    public final long getNextCheckTime() {
        return (Long) settings.get(UiKeys.NEXT_LICENSE_SNAPSHOT);
    }

    @Override
    public void onPeriodicRefresh() {
        if (!isFeatureEnabledSetting()) return;

        // A check is due only when the stored time is strictly earlier than now.
        if (getNextCheckTime() < clock.getCurrentTimeMillis()) {
            licenseSource
                    .latestValue()
                    .subscribe(state -> onLicenseChanged((SyncController.StateHandle) state));
            // The next check is written right after subscribing, without waiting for the snapshot
            // to be sent.
            scheduleNextCheck();
        }
    }

    public final AnalyticsTracker getLicenseService() {
        return (AnalyticsTracker) this.getModule(AnalyticsTracker.class);
    }

    public void sendSnapshot(List<Property> values) {
        getLicenseService()
                .trackEventWithValues(AnalyticsEvent.LICENSE_SNAPSHOT, values);
    }

    /**
     * Integer division truncates toward zero: 36 hours gives 1, and -36 hours gives -1.
     */
    public int daysBetween(long start, long finish) {
        return (int) ((finish - start) / (24 * 60 * 60 * 1000));
    }

    public final Property buildExpirationEntry(final LicenseStatus license) {
        int daysLeft = daysBetween(clock.getCurrentTimeMillis(), license.getExpiryMillis());
        // Values below 1825 days are reported as a number, so an expired license gives a negative
        // count; 1825 days or more is reported as "Not set".
        if (daysLeft < 5 * 365)
            return new Property("expiresInDays", Integer.valueOf(daysLeft));
        else
            return new Property("expiresInDays", "Not set");
    }

    /**
     * An "Unknown" license type stops after installedInDays and type. Otherwise isPremium is
     * added; when it is true, the subscription flag, the period (only if that flag is true) and
     * the expiration entry follow. The four trailing entries are then added in every non-Unknown
     * case.
     */
    public final List buildSnapshot(SyncController.StateHandle handle) {
        LicenseStatus license = handle.getState();
        List params = new ArrayList();

        long installMillis = (Long) settings.get(SettingKey.INSTALL_DATE);
        // For example, an install 10.5 days before now gives 10.
        int installedDays = daysBetween(installMillis, clock.getCurrentTimeMillis());
        params.add(new Property("installedInDays", Integer.valueOf(installedDays)));

        String licType = ((LicenseInfoText) getDependency(LicenseInfoText.class)).toLicenseTypeLabel(license);
        params.add(new Property("type", licType));
        if ("Unknown".equals(licType)) return params;

        boolean isPremium = handle.isLocked();
        params.add(new Property("isPremium", isPremium));
        if (isPremium) {
            boolean isTrial = license.isNonExpiring();
            params.add(new Property("subscription", isTrial));
            if (isTrial) {
                params.add(new Property("subscriptionPeriod", describePeriod(license)));
            }

            params.add(buildExpirationEntry(license));
        }
        params.add(new Property("seatCount", Long.valueOf(license.getTrialEndMillis())));
        params.add(new Property("originalCode", Long.valueOf(license.getValidUntilMillis())));
        params.add(new Property("licenseHash", CryptoUtils.md5Hex(license.getPublicId())));
        params.add(new Property("nfr", license.isNfr()));

        return params;
    }

    public final String describePeriod(LicenseStatus license) {
        // A value of 1 gives "monthly", 12 gives "yearly", and any other value, such as 3, gives
        // "Unknown - 3".
        switch (license.getSeats()) {
            case 1:
                return "monthly";
            case 12:
                return "yearly";
            default:
                return "Unknown - " + license.getSeats();
        }
    }

    public final void onLicenseChanged(SyncController.StateHandle handle) {
        sendSnapshot(buildSnapshot(handle));
    }

    public final void scheduleNextCheck() {
        // 7 × 86,400,000 ms is 604,800,000 ms, which is seven days.
        settings.write(UiKeys.NEXT_LICENSE_SNAPSHOT, clock.getCurrentTimeMillis() + 7 * 86400000L);
    }
}
