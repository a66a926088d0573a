/*
 * Applies an Android managed app configuration to the enrollment settings. onInit registers this
 * object as an event handler, applies the restrictions present at startup, and then registers the
 * restrictions-changed broadcast filter with the shared CoreReceiver. When that broadcast arrives,
 * onRestrictionsChanged reapplies the fresh bundle. It may also restart the app so that an
 * unenrolled device can act on a newly supplied enrollment link.
 */
package enrollment.restrictions;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import app.dispatch2.TypedKey;

import enrollmentstate.EnrollmentState;

import featuremodules.BaseModule;

import enrollmentevents.EnrollmentEvents;

import enrollmentsettings.EnrollmentSettingKeys;

import app.base2.SettingsKeys;

import mdm.settings.SyncSettings;

import settings.SettingsFacade;

import app.overlay.ActivityLauncher;


import com.quanorix.utilities.StringUtils;

public class RestrictionsEnrollment extends BaseModule implements TypedKey, IEventHandler {
    @Override
    public Class getTargetClass() {
        return RestrictionsEnrollment.class;
    }

    @Override
    public void onInit() {
        CommandHelper.registerEventHandler(this);
        Bundle appRestrictions = fetchAppRestrictions();
        applyRestrictions(appRestrictions);
        registerRestrictionsReceiver();
    }

    public final void applyRestrictions(Bundle bundle) {
        // The enrollment link and managedBy are stored only when the link is a valid URL;
        // managedBy falls back to "Unknown" when its key is absent.
        if (containsEnrollmentLink(bundle)) {
            SettingsFacade.set(EnrollmentSettingKeys.ENROLLMENT_LINK, bundle.getString("enrollmentLink"));
            ((SyncSettings) getInstance(SyncSettings.class)).setManagedBy(bundle.getString("managedBy", "Unknown"));
        }
        // The device id is copied only when it is non-empty, so an absent or blank value leaves
        // any previously stored id in place.
        if (!StringUtils.isNullOrEmpty(bundle.getString("deviceId"))) {
            SettingsFacade.set(SettingsKeys.ENDPOINT_DEVICE_ID, bundle.getString("deviceId"));
        }
    }

    /**
     * Fetches application restrictions from {@link RestrictionsManager#getApplicationRestrictions()}.
     */
    public final Bundle fetchAppRestrictions() {
        Bundle managedConfig = new Bundle();
        Context context = ApplicationComponents.getApplicationContext();

        RestrictionsManager restrictionsManager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        // Without a restrictions service the empty Bundle is returned, so callers see no
        // enrollment link and no device id.
        if (restrictionsManager != null) {
            managedConfig = restrictionsManager.getApplicationRestrictions();
        }

        return managedConfig;
    }

    public boolean hasEnrollmentLink() {
        return containsEnrollmentLink(fetchAppRestrictions());
    }

    public final boolean containsEnrollmentLink(Bundle bundle) {
        return StringUtils.isValidUrl(bundle.getString("enrollmentLink"));
    }

    public void onRestrictionsChanged() {
        applyRestrictions(fetchAppRestrictions());
        // The restart happens only when enrollment is neither complete nor in progress, the
        // freshly fetched restrictions hold a valid link, and isFeatureEnabledSetting is false.
        if (!isEnrolled() && containsEnrollmentLink(fetchAppRestrictions()) && !isFeatureEnabledSetting()) {
            ActivityLauncher.restartApplication();
        }
    }

    private boolean isEnrolled() {
        // Both the enrolled state and the in-progress state count, so a restart cannot interrupt
        // an enrollment already under way.
        return CommandHelper.getLastEventData(EnrollmentEvents.ENROLLMENT_STATE) == EnrollmentState.ENROLLED
                || CommandHelper.getLastEventData(EnrollmentEvents.ENROLLMENT_STATE) == EnrollmentState.ENROLLMENT_IN_PROGRESS;
    }

    public final void registerRestrictionsReceiver() {
        CoreReceiver coreReceiver = ApplicationComponents.getLifeTimeComponent(CoreReceiver.class);
        // This action string must match the one RestrictionsReceiver checks for, or changes will
        // never reach onRestrictionsChanged.
        coreReceiver.register(new IntentFilter("android.intent.action.APPLICATION_RESTRICTIONS_CHANGED"));
    }
}
