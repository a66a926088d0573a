/*
 * Checks for a newer app release by comparing the build's version with the "Production_version"
 * value that arrives when remote configuration reloads, and opens the app's Google Play page to
 * install it. State changes go through the base class's switchToState, which posts an event only
 * on a real change. The update info is kept only while the state is NEW_VERSION_READY_TO_UPDATE. A
 * manual check does no lookup: it shows IN_PROGRESS for two seconds, then restores the earlier
 * state.
 */
package com.quanorix.commoncore.core.module.modules.versioncheck;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.RemoteConfigurationData;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.helpers.VersionCheckHelper;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.common.entities.VersionUpdateInfo;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.StringUtils;

public class GooglePlayVersionCheckModule extends VersionCheckModuleBase {
    @Handler(declaredIn = EventCode.class,
            key = "REMOTE_CONFIGURATION_RELOADED")
    private void handleRemoteConfigurationReloaded(RemoteConfigurationData config) {
        String remoteConfigVersion = config.getString("Production_version");

        VersionCheckState newState = VersionCheckState.UP_TO_DATE;
        if (!StringUtils.isNullOrEmpty(remoteConfigVersion)) {
            String appVersion = BuildInfo.getBuildVersion();
            VersionCheckHelper.VersionCompareResult versionCompareResult = VersionCheckHelper.compareVersionWithCurrent(appVersion,
                    remoteConfigVersion);

            if (versionCompareResult == VersionCheckHelper.VersionCompareResult.NEWER_VERSION) {
                newState = VersionCheckState.NEW_VERSION_READY_TO_UPDATE;
                m_versionUpdateInfo = new VersionUpdateInfo(remoteConfigVersion);
            }
        }

        // Clearing here drops update info left from an earlier reload when the remote version is
        // missing, equal or older.
        if (newState != VersionCheckState.NEW_VERSION_READY_TO_UPDATE)
            m_versionUpdateInfo = null;

        switchToState(newState);
    }

    /**
     * Start play market
     */
    @Override
    public void handleInstall() {
        super.handleInstall();
        // The base call first records the offered version as last requested.
        GuiTools.navigateToGooglePlay(BuildInfo.getPackageName());
    }

    @Override
    public void performVersionCheck() {
        super.performVersionCheck();

        // show progress for a while, then return to the previous state
        final VersionCheckState oldState = m_versionState;
        // Repeat requests are ignored so a second timer cannot capture IN_PROGRESS as the state to
        // restore, which would leave the module stuck in progress.
        if (oldState == VersionCheckState.IN_PROGRESS)
            return;
        switchToState(VersionCheckState.IN_PROGRESS);
        UiThreadHandler.getInstance().invokeDelayed(() -> switchToState(oldState), 2000L);
    }
}
