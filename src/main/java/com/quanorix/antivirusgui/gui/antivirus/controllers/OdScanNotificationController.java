/*
 * Shows scan progress as an information notification that leads to the antivirus module when
 * opened. Progress comes in two ways: once, when the notification is displayed, by fetching the
 * full progress; and then through the ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED event handler. Both
 * paths go through scanProgressChanged, so they share the skip counter that limits how often the
 * fragment is redrawn.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antivirusgui.gui.antivirus.fragments.OdScanNotificationFragment;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commongui.gui.common.controllers.EventNotificationController;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

public class OdScanNotificationController extends EventNotificationController {
    /**
     * Counts the running events that were not paused; it is never reset, so the every-fifth
     * pattern carries on across the whole life of the controller.
     */
    public int m_updateSkipCounter;

    @Override
    public NotificationFragment createFragment() {
        return new OdScanNotificationFragment();
    }

    @Override
    public int getPriority() {
        return 10;
    }


    @Override
    public NotificationController.NotificationType getNotificationType() {
        return NotificationController.NotificationType.INFORMATION;
    }


    public final OdScanNotificationFragment getOdScanNotificationFragment() {
        // The cast holds because createFragment always returns an OdScanNotificationFragment.
        return (OdScanNotificationFragment)getFragment();
    }


    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ANTIVIRUS);
    }


    @Override
    public void onNotificationDisplayed(NotificationManager notificationManager) {
        super.onNotificationDisplayed(notificationManager);

        // Fetches the current progress when the notification is displayed, so it does not wait for
        // the next change event; a null result leaves the fragment as it is.
        ScanProgressInfo info = CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS).getResult();
        if (info != null)
            scanProgressChanged(info);
    }


    // Refreshes only on every fifth progress event unless the scan is paused
    @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED")
    public void scanProgressChanged(ScanProgressInfo info) {
        // The paused check comes first and short-circuits, so paused events refresh without moving
        // the counter. Running events refresh when the counter is 0, 5, 10 and so on: for counts 0
        // through 6 the first and sixth refresh and the other five are skipped.
        if (info.isPaused() || m_updateSkipCounter++ % 5 == 0) {
            getOdScanNotificationFragment().updateProgress(info.getCurrentObject(), info.getOverallProgress(), info.isPaused(), isScreenInteractive());
            refresh(true);
        }
    }


    public final boolean isScreenInteractive() {
        // Asks the screen service each time, so a refresh reflects whether the screen is on at
        // that moment.
        return ApplicationComponents.getAndroidApi(Screen.class).isInteractive();
    }
}
