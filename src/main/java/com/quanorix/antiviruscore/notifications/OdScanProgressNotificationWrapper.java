/*
 * Shows on-demand scan progress in a notification that is refreshed on a timer rather than on
 * every update. updateProgress stores the latest snapshot, and the periodic action started in
 * createNotification takes it and clears it. Progress, the current object and the screen state are
 * posted only when a new snapshot has arrived. destroyNotification cancels the timer before
 * tearing down the notification.
 */
package com.quanorix.antiviruscore.notifications;

import android.os.Bundle;

import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commoncore.common.entities.PeriodicAction;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.notifications.core.wrappers.SimpleNotificationWrapper;
import com.quanorix.notifications.library.enums.NotificationStatus;

public class OdScanProgressNotificationWrapper extends SimpleNotificationWrapper {
    public ScanProgressInfo m_scanProgressInfo;

    public PeriodicAction m_refreshAction;

    public OdScanProgressNotificationWrapper() {
        super("ON_DEMAND_SCAN_NOTIFICATION");
        setStatus(NotificationStatus.INFORMATION);
    }

    @Override
    public void createNotification() {
        super.createNotification();

        // Guarded so a repeated create does not start a second timer.
        if (m_refreshAction == null) {
            m_refreshAction = new PeriodicAction(this::updateNotificationData, 780);
            m_refreshAction.scheduleRun();
        }
    }

    @Override
    public void destroyNotification() {
        if (m_refreshAction != null) {
            m_refreshAction.setCanceled();
            // Cleared so a later createNotification schedules a fresh action.
            m_refreshAction = null;
        }

        super.destroyNotification();
    }

    public synchronized void updateProgress(ScanProgressInfo progressInfo) {
        m_scanProgressInfo = progressInfo;
    }

    public final synchronized ScanProgressInfo getScanProgressInfo() {
        ScanProgressInfo info = m_scanProgressInfo;
        // Clearing under the same lock as updateProgress means two updates between ticks show only
        // the second, and a tick with no new update posts nothing.
        m_scanProgressInfo = null;
        return info;
    }

    public final boolean isScreenInteractive() {
        return ApplicationComponents.getAndroidApi(Screen.class).isInteractive();
    }

    public final void updateNotificationData() {
        ScanProgressInfo info = getScanProgressInfo();
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("PROGRESS", info.getOverallProgress());
            bundle.putString("CURRENT_OBJECT", info.getCurrentObject());
            bundle.putBoolean("IS_SCREEN_INTERACTIVE", isScreenInteractive());
            updateNotification(bundle);
        }
    }
}
