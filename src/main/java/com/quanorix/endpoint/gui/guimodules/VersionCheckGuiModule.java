/*
 * Shows a notification that matches the version-check state. A state-change event triggers a
 * refresh, which queries the current status and caches it in m_state. Only when the status differs
 * from the cached one does the module fetch the new-version info and pick a notification
 * controller. All three controllers are shown under the same notification type id.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.commontools.common.entities.VersionUpdateInfo;
import com.quanorix.endpoint.gui.versioncheck.controllers.NewVersionAvailableNotificationController;
import com.quanorix.endpoint.gui.versioncheck.controllers.NewVersionDownloadingNotificationController;
import com.quanorix.endpoint.gui.versioncheck.controllers.NewVersionReadyToUpdateNotificationController;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

public class VersionCheckGuiModule extends SingleNotificationGuiModule {

    /**
     * Starts as UP_TO_DATE, so the first refresh acts only if the queried state is something else.
     */
    public VersionCheckState m_state = VersionCheckState.UP_TO_DATE;

    @Handler(declaredIn = EventCode.class, key = "VERSION_CHECK_STATE_CHANGED")
    private void handleVersionCheckStateChanged(VersionCheckState state) {
        // The event's payload is ignored, and the status is queried again instead.
        refreshState();
    }

    public final void refreshState() {
        VersionCheckState state = CommandHelper.send(CmdCode.VERSION_CHECK_GET_VERSION_STATUS).getResult();
        // Receiving the same state twice in a row leaves the notification unchanged.
        if (state != m_state) {
            // Updated before showing, so if the version info is null the state is still recorded
            // and is not retried until it changes again.
            m_state = state;
            showStateNotification(state);
        }
    }

    public final void showStateNotification(VersionCheckState state) {
        VersionUpdateInfo versionUpdateInfo = CommandHelper.send(CmdCode.VERSION_CHECK_GET_NEW_VERSION_INFO).getResult();
        if (versionUpdateInfo == null) {
            return;
        }

        Class<?> notificationController = null;
        switch (state) {
            case NEW_VERSION_AVAILABLE_ON_ESET_SERVER:
                notificationController = NewVersionAvailableNotificationController.class;
                break;
            case NEW_VERSION_DOWNLOADING:
                notificationController = NewVersionDownloadingNotificationController.class;
                break;
            case NEW_VERSION_READY_TO_UPDATE:
                // Ready-to-update is shown only when the offered version differs from the running
                // build; if it matches, no controller is chosen.
                if (!versionUpdateInfo.getVersion().equals(BuildInfo.getBuildVersion())) {
                    notificationController = NewVersionReadyToUpdateNotificationController.class;
                }
                break;
            // UP_TO_DATE and any other state choose no controller, so updateNotification is not
            // called at all.
            default:
                break;
        }

        if (notificationController != null) {
            updateNotification(notificationController, NotificationTypeId.NEW_VERSION_AVAILABLE, true);
        }
    }
}
