/*
 * Runs the set of security checks passed in as SecurityCheckType values inside an activatable
 * module and keeps their notifications in step. Activation resets and refreshes each check, calls
 * update on each, observes Wi-Fi live data and subscribes to the state streams of optional checks.
 * Deactivation clears those subscriptions, hides notifications and stops each check listening.
 * Handlers for connectivity, SIM, NFC, location, debug and unknown-source changes refresh only the
 * matching checks, and only while isQuavaVikActive holds. refreshFeature and refreshFeatures both
 * finish with refreshNotifications, which shows or hides notifications using that same condition.
 */
package audit.module;

import androidx.lifecycle.Observer;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.NoData;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.condition.StateCondition;
import app.dispatch2.HandlerName;
import app.dispatch2.TypedKey;
import app.config6.LicenseType2;
import app.events3.BlockEventKeys;
import app.events3.EventKeys;
import app.license.LicenseHelper;
import app.security.checks.SecurityCheck;
import app.security.checks.SecurityCheckType;
import app.wifi.WifiConnectionManager;
import app.wifi.WifiRecord;

import featuremodules.ActivatableModule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import security.audit.AuditChangeKeys;
import security.audit.AuditFeatureKeys;
import security.audit.AuditNotificationKeys;
import security.audit.AuditServiceKeys;
import security.audit.AuditSourceKeys;
import security.audit.DeviceManagementSettings;

public class QuavaVikModule extends ActivatableModule implements TypedKey {
    /**
     * Holds the subscriptions to optional checks' state streams; it is cleared on each resubscribe
     * and on deactivation.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * May be null, in which case isQuavaVikActive skips the state test; onInit also passes it to
     * the runtime handler registration.
     */
    public final CacheableEventCodeItem deviceState;
    /**
     * Fixed at construction. Iteration order is that of a HashSet, so callers must not rely on the
     * order in which checks are refreshed.
     */
    public final Set features;
    /**
     * Non-null only while registered on the Wi-Fi live data; observeDeviceState uses it as the
     * marker that observation is on.
     */
    public Observer featureObserver;

    public QuavaVikModule(CacheableEventCodeItem stateKey, SecurityCheckType[] types) {
        super(DeviceManagementSettings.quavaVikActive, AuditChangeKeys.quavaVikActiveChanged, AuditServiceKeys.quavaVikSetActive);
        deviceState = stateKey;
        features = new HashSet();
        // Duplicate types collapse to one entry. An empty array leaves every loop idle and makes
        // countIssues return 0.
        Collections.addAll(features, types);
    }

    private void hideNotifications() {
        CommandHelper.fireEvent(AuditNotificationKeys.hideQuavaVikNotifications);
    }

    private void refreshNotifications() {
        // When active, fires the refresh event before the status-changed event; otherwise it only
        // hides notifications.
        if (isQuavaVikActive()) {
            CommandHelper.fireEvent(BlockEventKeys.refreshQuavaVikNotifications);
            CommandHelper.fireEvent(AuditNotificationKeys.quavaVikStatusChanged);
        } else {
            hideNotifications();
        }

    }

    @Handler(
            declaredIn = EventKeys.class,
            key = "IMPORT_SUCCESS"
    )
    private void onImportSuccess() {
        // Passes true so every check is reset before being refreshed after an import.
        refreshFeatures(true);
    }

    @Handler(
            declaredIn = AuditFeatureKeys.class,
            key = "AUDIT_GET_FEATURE_ACTIVE"
    )
    public boolean isFeatureActive(SecurityCheckType type) {
        // A type outside the set reports inactive without its check being consulted.
        return isFeatureSupported(type) && type.getCheck().isActive();
    }

    @Handler(
            declaredIn = AuditFeatureKeys.class,
            key = "AUDIT_GET_FEATURE_STATUS"
    )
    public SecurityCheck getFeatureStatus(SecurityCheckType type) {
        // Reads the check's current state without refreshing it, and accepts types outside the
        // feature set.
        SecurityCheck status = findFeatureStatus(type);
        return status;
    }

    @Override
    public HandlerName getHandlerName() {
        HandlerName name = AuditSourceKeys.quavaVikSource;
        return name;
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "DEVICE_AUDIT_GET_FEATURES"
    )
    public Set getFeatures() {
        // Returns the module's own set rather than a copy, so changes made by a caller affect
        // every later loop.
        return features;
    }

    @Handler(
            declaredIn = AuditFeatureKeys.class,
            key = "AUDIT_GET_ISSUES_COUNT"
    )
    public int countIssues() {
        int count = 0;
        Iterator iterator = features.iterator();

        while (iterator.hasNext()) {
            SecurityCheckType type = (SecurityCheckType) iterator.next();
            // Counts the supported types whose check reports isConnected; for example, two of five
            // gives 2.
            if (type.getCheck().isConnected()) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public Class getTargetClass() {
        return QuavaVikModule.class;
    }

    public final void onFeatureStatusChanged(StateCondition check, NoData value) {
        // Refreshes only the check that emitted, then refreshes the notifications.
        check.refreshState();
        refreshNotifications();
    }

    public final void subscribeFeatureStatus() {
        // CompositeDisposable.clear disposes the existing subscriptions first, so calling this
        // twice does not double-subscribe.
        disposables.clear();
        Iterator iterator = features.iterator();

        while (iterator.hasNext()) {
            SecurityCheckType type = (SecurityCheckType) iterator.next();
            StateCondition check = type.getCheck();
            // Only optional checks get a stream subscription; the others are refreshed by the
            // event handlers and by refreshFeatures.
            if (check.isOptional()) {
                Disposable subscription = check.observeState().subscribe(value -> onFeatureStatusChanged(check, (NoData) value));
                disposables.add(subscription);
            }
        }
    }

    public final void onWifiStateChanged(WifiRecord record) {
        // Refreshes the WIFI_CONNECTION check directly, whether or not it is in the feature set,
        // and without the isQuavaVikActive test that the event handlers apply.
        SecurityCheckType.WIFI_CONNECTION.getCheck().refreshState();
        refreshNotifications();
    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "CONNECTIVITY_CHANGE"
    )
    public void onConnectivityChanged() {
        if (isQuavaVikActive()) {
            // Calls refreshState on both checks and then refreshes notifications once;
            // refreshFeature would refresh notifications after each check.
            SecurityCheckType.DATA_ROAMING.getCheck().refreshState();
            SecurityCheckType.CELLULAR_ROAMING.getCheck().refreshState();
            refreshNotifications();
        }

    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "DEBUG_MODE_SETTING_CHANGED"
    )
    public void onDebugModeChanged() {
        if (isQuavaVikActive()) {
            refreshFeature(SecurityCheckType.DEBUG_MODE);
        }

    }

    // Active only when activated, licensed and, if a state key is set, that state is true.
    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "DEVICE_AUDIT_IS_ACTIVE"
    )
    public boolean isQuavaVikActive() {
        if (isActivated() && LicenseHelper.isPremiumLicense()) {
            CacheableEventCodeItem stateKey = deviceState;
            // When a key is set, its last event data is cast and unboxed, so it must be a non-null
            // Boolean.
            if (stateKey == null || (Boolean) CommandHelper.getLastEventData(stateKey)) {
                return true;
            }
        }

        return false;
    }

    @Handler(
            declaredIn = AuditFeatureKeys.class,
            key = "AUDIT_IS_FEATURE_SUPPORTED"
    )
    public boolean isFeatureSupported(SecurityCheckType type) {
        return features.contains(type);
    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "LOCATION_PROVIDERS_STATE_CHANGED"
    )
    public void onLocationChanged() {
        if (isQuavaVikActive()) {
            refreshFeature(SecurityCheckType.WIFI_CONNECTION);
            // Each refreshFeature call refreshes notifications, so this event causes three
            // notification refreshes. These types are refreshed even if they are not in the
            // feature set.
            refreshFeature(SecurityCheckType.GPS);
            refreshFeature(SecurityCheckType.LOCATION_SERVICES);
        }

    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "NFC_STATE_CHANGED"
    )
    public void onNfcStateChanged() {
        if (isQuavaVikActive()) {
            refreshFeature(SecurityCheckType.NFC);
        }

    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "PARENT_MODULE_ACTIVE_CHANGED"
    )
    public void onParentModuleActiveChanged(Boolean active) {
        // The parent module's state drives this module's activation hooks directly, bypassing any
        // eligibility test.
        if (active) {
            onActivated();
        } else {
            onDeactivated();
        }

    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "SIM_STATE_CHANGED"
    )
    public void onSimStateChanged() {
        if (isQuavaVikActive()) {
            refreshFeature(SecurityCheckType.DATA_ROAMING);
            refreshFeature(SecurityCheckType.CELLULAR_ROAMING);
            // After the two roaming refreshes, update runs on every check in the set.
            refreshFeatureStates();
        }

    }

    @Handler(
            declaredIn = AuditChangeKeys.class,
            key = "UNKNOWN_SOURCES_SETTING_CHANGED"
    )
    public void onUnknownSourcesChanged() {
        if (isQuavaVikActive()) {
            refreshFeature(SecurityCheckType.UNKNOWN_SOURCES);
        }

    }

    /**
     * With reset true, each check is reset before refreshState. The final refreshNotifications
     * runs even when inactive, and in that case it hides notifications.
     */
    public void refreshFeatures(boolean reset) {
        if (isQuavaVikActive()) {
            Iterator iterator = features.iterator();

            while (iterator.hasNext()) {
                SecurityCheckType type = (SecurityCheckType) iterator.next();
                if (reset) {
                    type.getCheck().reset();
                }

                type.getCheck().refreshState();
            }
        }

        refreshNotifications();
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "DEVICE_AUDIT_REFRESH_FEATURES"
    )
    public void onRefreshRequested() {
        refreshFeatures(true);
    }

    @Handler(
            declaredIn = AuditFeatureKeys.class,
            key = "AUDIT_ACTIVATE_FEATURE"
    )
    public void activateFeature(SecurityCheckType type) {
        // Enables the check and refreshes only that type, with no active test, so it takes effect
        // even while the module is inactive.
        type.getCheck().setEnabled(true);
        refreshFeature(type);
    }

    @Override
    public void onDestroy() {
        // Uses findComponent, whose result can be null here; both branches unbind the checks and
        // call super.onDestroy.
        WifiConnectionManager manager = (WifiConnectionManager) findComponent(WifiConnectionManager.class);
        if (manager != null) {
            manager.getLiveData().removeObserver(featureObserver);
            this.unbindFeatures();
            super.onDestroy();
        } else {
            this.unbindFeatures();
            super.onDestroy();
        }
    }

    public void unbindFeatures() {
        Iterator iterator = features.iterator();

        while (iterator.hasNext()) {
            SecurityCheckType type = (SecurityCheckType) iterator.next();
            type.getCheck().stopListening();
        }
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        // Subscriptions are disposed before the notification calls. hideNotifications comes after
        // refreshNotifications, so notifications end up hidden whichever branch refresh took.
        disposables.clear();
        refreshNotifications();
        hideNotifications();
        unbindFeatures();
        observeDeviceState(false);
    }

    @Handler(
            declaredIn = AuditServiceKeys.class,
            key = "DEVICE_AUDIT_IS_ENABLED"
    )
    public boolean isAuditEnabled() {
        return canActivate() && isActivated();
    }

    @Override
    public boolean canActivate() {
        // Eligibility depends only on the premium license.
        return LicenseHelper.isPremiumLicense();
    }

    @Override
    public void onActivated() {
        super.onActivated();
        // Order on activation: reset and refresh all checks, update all checks, start Wi-Fi
        // observation, then subscribe to the optional checks.
        refreshFeatures(true);
        refreshFeatureStates();
        observeDeviceState(true);
        subscribeFeatureStatus();
    }

    public void refreshFeatureStates() {
        Iterator iterator = features.iterator();

        while (iterator.hasNext()) {
            SecurityCheckType type = (SecurityCheckType) iterator.next();
            // Calls update on every check, with no active test.
            type.getCheck().update();
        }
    }

    public final SecurityCheck refreshFeature(SecurityCheckType type) {
        SecurityCheck status = type.getCheck().refreshState();
        refreshNotifications();

        return status;
    }

    @Handler(
            declaredIn = AuditFeatureKeys.class,
            key = "AUDIT_DEACTIVATE_FEATURE"
    )
    public void deactivateFeature(SecurityCheckType type) {
        type.getCheck().setEnabled(false);
        refreshFeature(type);
    }

    public void observeDeviceState(boolean observe) {
        // Only two cases act: observe true with no observer registers a new one, and observe false
        // with an observer removes it and nulls the field. The other two cases do nothing, so
        // repeated calls are harmless.
        if (!observe || featureObserver != null) {
            if (!observe && featureObserver != null) {
                WifiConnectionManager manager = (WifiConnectionManager) getComponent(WifiConnectionManager.class);
                manager.getLiveData().removeObserver(featureObserver);
                featureObserver = null;
            }
        } else {
            WifiConnectionManager manager = (WifiConnectionManager) getComponent(WifiConnectionManager.class);
            // Stores and registers the observer in one expression; observeForever keeps it
            // registered regardless of lifecycle until it is removed.
            manager.getLiveData().observeForever(featureObserver = value -> onWifiStateChanged((WifiRecord) value));
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        CommandHelper.registerRuntimeHandler(this, EventKeys.parentModuleActiveChanged, deviceState);
    }

    @Override
    public void onLicenseTypeChanged(LicenseType2 licenseType) {
        super.onLicenseTypeChanged(licenseType);
        // A license change either reruns the full refresh with reset or hides notifications.
        if (isQuavaVikActive()) {
            refreshFeatures(true);
        } else {
            hideNotifications();
        }

    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        if (isQuavaVikActive()) {
            refreshFeatures(true);
        }

    }

    public final SecurityCheck findFeatureStatus(SecurityCheckType type) {
        // Returns the stored state without refreshing the check.
        return type.getCheck().getState();
    }
}
