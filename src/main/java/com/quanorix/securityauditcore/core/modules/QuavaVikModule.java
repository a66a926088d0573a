/*
 * Runs the device audit: it holds the set of supported features and reaches each feature's handler
 * to refresh, reset or query its status. Activation, periodic refresh, license changes, settings
 * import and system events trigger refreshes, and each refresh ends in notifyUI. isQuavaVikActive
 * gates most of this work, combining the module's own active state, the premium license and, if
 * given, the last parent event. Activation registers the settings observers and a Wi-Fi LiveData
 * observer, and deactivation removes both. Parent active changes call onActivate or onDeactivate
 * directly.
 */
package com.quanorix.securityauditcore.core.modules;

import androidx.lifecycle.Observer;

import com.quanorix.commoncore.androidapi.wifi.ConnectedWifiModule;
import com.quanorix.commoncore.androidapi.wifi.WifiSecurityResult;
import com.quanorix.commoncore.core.module.ActivableModuleBase;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.securityauditcore.common.CmdCode;
import com.quanorix.securityauditcore.common.DirectCmdCode;
import com.quanorix.securityauditcore.common.EventCode;
import com.quanorix.securityauditcore.common.GuiEventCode;
import com.quanorix.securityauditcore.common.ModuleAddresses;
import com.quanorix.securityauditcore.common.SettingKey;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class QuavaVikModule extends ActivableModuleBase {
    /**
     * May be null. isQuavaVikActive then ignores the parent and relies only on this module's own
     * state and the license.
     */
    public final CacheableEventCodeItem<Boolean> m_parentModuleActiveChangedEvent;

    /**
     * Filled from the constructor array into a HashSet, so duplicates collapse and iteration order
     * does not follow the array.
     */
    public final Set<QuavaVikFeature> m_supportedFeatures;
    /**
     * Non-null only while registered with observeForever; enableWifiAuditState uses this to avoid
     * adding or removing it twice.
     */
    public Observer<WifiSecurityResult> m_wifiResultObserver;

    public QuavaVikModule(CacheableEventCodeItem<Boolean> parentModuleActiveChangedEvent,
                             QuavaVikFeature[] supportedFeatures) {
        super(SettingKey.DEVICE_AUDIT_ACTIVE, EventCode.DEVICE_AUDIT_ACTIVE_CHANGED, CmdCode.DEVICE_AUDIT_SET_ACTIVE);
        m_parentModuleActiveChangedEvent = parentModuleActiveChangedEvent;

        m_supportedFeatures = new HashSet<>();
        Collections.addAll(m_supportedFeatures, supportedFeatures);
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "IMPORT_SUCCESS")
    private void refreshDeviceSettingsSettings() {
        refreshAllAuditFeatures(true);
    }

    @Handler(declaredIn = DirectCmdCode.class, key = "AUDIT_ACTIVATE_FEATURE")
    public void activateFeature(QuavaVikFeature feature) {
        // The handler is switched first, so the refresh and UI events that follow see the new
        // state.
        feature.getHandler().setActive(true);
        refreshAuditFeature(feature);
    }

    @Handler(declaredIn = DirectCmdCode.class, key = "AUDIT_DEACTIVATE_FEATURE")
    public void deactivateFeature(QuavaVikFeature feature) {
        feature.getHandler().setActive(false);
        refreshAuditFeature(feature);
    }

    public void enableWifiAuditState(boolean isEnabled) {
        // The null checks make both directions repeatable: enabling twice keeps one observer, and
        // disabling with none registered does nothing.
        if (isEnabled && m_wifiResultObserver == null) {
            m_wifiResultObserver = wifiSecurityResult -> {
                // Unlike onWifiResultChanged, this callback does not check isQuavaVikActive and
                // ignores the value it receives.
                QuavaVikFeature.WIFI_CONNECTION.getHandler().refreshAuditStatus();

                notifyUI();
            };
            // observeForever ties the observer to no lifecycle, so it stays until removeObserver
            // runs in the disable branch.
            getModule(ConnectedWifiModule.class).getWifiSecurityResult().observeForever(m_wifiResultObserver);
        } else if (!isEnabled && m_wifiResultObserver != null) {
            getModule(ConnectedWifiModule.class).getWifiSecurityResult().removeObserver(m_wifiResultObserver);
            m_wifiResultObserver = null;
        }
    }

    public final IQuavaVikFeatureStatus getAuditStatus(QuavaVikFeature feature) {
        // Returns the handler's cached status without refreshing it.
        return feature.getHandler().getLastAuditStatus();
    }

    @Handler(declaredIn = DirectCmdCode.class, key = "AUDIT_GET_FEATURE_ACTIVE")
    public boolean getFeatureActive(QuavaVikFeature feature) {
        // An unsupported feature reports false even when its handler is active.
        return isFeatureSupported(feature) && (feature.getHandler().isActive());
    }

    @Handler(declaredIn = DirectCmdCode.class, key = "AUDIT_GET_FEATURE_STATUS")
    public IQuavaVikFeatureStatus getFeatureStatus(QuavaVikFeature feature) {
        return getAuditStatus(feature);
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_AUDIT_GET_FEATURES")
    public Set getFeatures() {
        return m_supportedFeatures;
    }

    @Handler(declaredIn = DirectCmdCode.class, key = "AUDIT_GET_ISSUES_COUNT")
    public int getIssuesCount() {
        // Counts each supported feature whose handler reports an issue; unsupported features are
        // never counted.
        int count = 0;
        for (QuavaVikFeature feature : m_supportedFeatures) {
            if (feature.getHandler().isIssue())
                count += 1;
        }

        return count;
    }

    @Override
    public ModuleAddress getModuleAddress() {
        return ModuleAddresses.DEVICE_AUDIT;
    }

    public final void hideQuavaVikNotifications() {
        CommandHelper.fireEvent(GuiEventCode.HIDE_DEVICE_AUDIT_NOTIFICATIONS);
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_AUDIT_IS_ACTIVE")
    public boolean isQuavaVikActive() {
        // Example: active with premium and a last parent event of false gives false; with no
        // parent event item it gives true; without premium it is false whatever else holds.
        if (isActive() && LicensingHelper.isPremiumFeatureSetActive()) {
            // Without a parent module the audit depends only on its own state
            if (m_parentModuleActiveChangedEvent != null)
                return CommandHelper.getLastEventData(m_parentModuleActiveChangedEvent);

            return true;
        }

        return false;
    }

    @Override
    public boolean isEnabled() {
        // Depends only on the premium feature set, so isFeatureEnabled also needs isActive.
        return LicensingHelper.isPremiumFeatureSetActive();
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_AUDIT_IS_ENABLED")
    public boolean isFeatureEnabled() {
        return isEnabled() && isActive();
    }

    @Handler(declaredIn = DirectCmdCode.class, key = "AUDIT_IS_FEATURE_SUPPORTED")
    public boolean isFeatureSupported(QuavaVikFeature feature) {
        return m_supportedFeatures.contains(feature);
    }

    public final void notifyUI() {
        // The UI gets either a refresh plus a status-change event, or the hide event, never both.
        if (isQuavaVikActive()) {
            CommandHelper.fireEvent(com.quanorix.commoncore.common.GuiEventCode.REFRESH_DEVICE_AUDIT_NOTIFICATIONS);
            CommandHelper.fireEvent(GuiEventCode.DEVICE_AUDIT_STATUS_CHANGED);
        } else {
            hideQuavaVikNotifications();
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();

        // Statuses are force-refreshed before the observers are registered, and the Wi-Fi observer
        // is added last.
        refreshAllAuditFeatures(true);
        refreshAllSettingsObservers();

        enableWifiAuditState(true);
    }

    @Handler(declaredIn = EventCode.class, key = "CONNECTIVITY_CHANGE")
    public void onConnectivityChanged() {
        if (isQuavaVikActive()) {
            // Both roaming handlers are refreshed directly, followed by a single notifyUI, instead
            // of two refreshAuditFeature calls that would notify twice.
            QuavaVikFeature.DATA_ROAMING.getHandler().refreshAuditStatus();
            QuavaVikFeature.CELLULAR_ROAMING.getHandler().refreshAuditStatus();

            notifyUI();
        }
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();

        // Notifications are also hidden explicitly, because notifyUI hides them only when
        // isQuavaVikActive already returns false.
        notifyUI();
        hideQuavaVikNotifications();

        // Observers are removed only after the UI has been told to hide.
        unregisterAllSettingsObservers();
        enableWifiAuditState(false);
    }

    @Handler(declaredIn = EventCode.class, key = "DEBUG_MODE_SETTING_CHANGED")
    public void onDebugModeSettingChanged() {
        if (isQuavaVikActive())
            refreshAuditFeature(QuavaVikFeature.DEBUG_MODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterAllSettingsObservers();
    }

    @Override
    public void onInit() {
        super.onInit();

        // Binds PARENT_MODULE_ACTIVE_CHANGED to the parent event item given to the constructor at
        // runtime.
        CommandHelper.registerRuntimeHandler(this, com.quanorix.commoncore.common.EventCode.PARENT_MODULE_ACTIVE_CHANGED, m_parentModuleActiveChangedEvent);
    }

    @Override
    public void onLicenseTypeChanged(LicenseType licenseType) {
        super.onLicenseTypeChanged(licenseType);

        // After a license change, an active audit is force-refreshed; otherwise its notifications
        // are hidden.
        if (isQuavaVikActive())
            refreshAllAuditFeatures(true);
        else
            hideQuavaVikNotifications();
    }

    @Handler(declaredIn = EventCode.class, key = "LOCATION_PROVIDERS_STATE_CHANGED")
    public void onLocationProvidersChanged() {
        if (isQuavaVikActive()) {
            // Each refreshAuditFeature call runs notifyUI, so one location change notifies the UI
            // three times.
            refreshAuditFeature(QuavaVikFeature.WIFI_CONNECTION);
            refreshAuditFeature(QuavaVikFeature.GPS);
            refreshAuditFeature(QuavaVikFeature.LOCATION_SERVICES);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "NFC_STATE_CHANGED")
    public void onNFCStateChanged() {
        if (isQuavaVikActive())
            refreshAuditFeature(QuavaVikFeature.NFC);
    }

    @Handler(declaredIn = EventCode.class, key = "PARENT_MODULE_ACTIVE_CHANGED")
    public void onParentModuleActiveChanged(Boolean isActive) {
        // Runs the full activation or deactivation path, including observer registration, without
        // going through the module's own active setting.
        if (isActive)
            onActivate();
        else
            onDeactivate();
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();

        if (isQuavaVikActive()) {
            refreshAllAuditFeatures(true);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "ROAMING_STATE_CHANGED")
    public void onRoamingStateChanged() {
        if (isQuavaVikActive()) {
            QuavaVikFeature.DATA_ROAMING.getHandler().refreshAuditStatus();
            QuavaVikFeature.CELLULAR_ROAMING.getHandler().refreshAuditStatus();

            notifyUI();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "SIM_STATE_CHANGED")
    public void onSimStateChanged() {
        if (isQuavaVikActive()) {
            refreshAuditFeature(QuavaVikFeature.DATA_ROAMING);
            refreshAuditFeature(QuavaVikFeature.CELLULAR_ROAMING);

            // A SIM change also re-runs refreshFeatureObserver on every supported feature, not
            // only on the roaming ones.
            refreshAllSettingsObservers();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "UNKNOWN_SOURCES_SETTING_CHANGED")
    public void onUnknownSourcesSettingChanged() {
        if (isQuavaVikActive())
            refreshAuditFeature(QuavaVikFeature.UNKNOWN_SOURCES);
    }

    @Handler(declaredIn = EventCode.class, key = "WIFI_SECURITY_RESULT_CHANGED")
    public void onWifiResultChanged() {
        if (isQuavaVikActive()) {
            QuavaVikFeature.WIFI_CONNECTION.getHandler().refreshAuditStatus();

            notifyUI();
        }
    }

    public final void refreshAllAuditFeatures(boolean forceRefresh) {
        // When inactive, no feature is refreshed, but notifyUI still runs and so hides the
        // notifications.
        if (isQuavaVikActive()) {
            for (QuavaVikFeature feature : m_supportedFeatures) {
                // With forceRefresh, the cached status is cleared before each re-read.
                if (forceRefresh)
                    feature.getHandler().resetLastAuditStatus();

                feature.getHandler().refreshAuditStatus();
            }
        }

        notifyUI();
    }

    public void refreshAllSettingsObservers() {
        for (QuavaVikFeature feature : m_supportedFeatures) {
            // Each supported feature's handler decides in refreshFeatureObserver whether to
            // register or keep its observer.
            feature.getHandler().refreshFeatureObserver();
        }
    }

    public final IQuavaVikFeatureStatus refreshAuditFeature(QuavaVikFeature feature) {
        // Refreshes without checking isQuavaVikActive; callers such as the event handlers check it
        // first, while activate and deactivate do not.
        IQuavaVikFeatureStatus quavaVikFeatureStatus = feature.getHandler().refreshAuditStatus();

        notifyUI();

        return quavaVikFeatureStatus;
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_AUDIT_REFRESH_FEATURES")
    public void refreshAuditFeatures() {
        refreshAllAuditFeatures(true);
    }

    public void unregisterAllSettingsObservers() {
        // Called from both onDeactivate and onDestroy, so observers are released on either path.
        for (QuavaVikFeature feature : m_supportedFeatures) {
            feature.getHandler().unregisterFeatureObserver();
        }
    }
}
