package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.components.ApplicationComponentsManager;

public class ApplicationUpdateModule extends ModuleBase {

    @Override
    public void onInit() {
        super.onInit();
        // Deferred until the application has started, so the comparison runs once per start.
        ApplicationComponentsManager.getInstance().getComponentsLoader().performWhenApplicationStarted(this::checkApplicationStatus);
    }

    public final void checkApplicationStatus() {
        int lastKnownVersion = getSettingsProvider().get(SettingKey.LAST_APPLICATION_VERSION_CODE);
        int actualVersion = getComponent(PackageManager.class).getApplicationVersionCode();

        // The new version is stored on any change, so each install or update is reported once. A
        // lower version is stored with no event.
        if (lastKnownVersion != actualVersion) {
            getSettingsProvider().set(SettingKey.LAST_APPLICATION_VERSION_CODE, actualVersion);

            // A stored version of 0 is treated as a fresh install.
            if (lastKnownVersion == 0) {
                getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "AI: ", actualVersion);
                getCommandProvider().postEvent(EventCode.APPLICATION_ALREADY_INSTALLED);

                getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.APPLICATION_INSTALLED);
            } else if (lastKnownVersion < actualVersion) {
                getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "AU: ", lastKnownVersion, actualVersion);
                getCommandProvider().postEvent(EventCode.APPLICATION_ALREADY_UPDATED);

                getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.APPLICATION_UPDATED, String.valueOf(lastKnownVersion));
            }
        }
    }
}
