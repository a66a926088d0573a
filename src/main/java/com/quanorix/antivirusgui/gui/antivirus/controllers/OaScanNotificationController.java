/*
 * Supplies the information notification shown while a scan reports the file it is working on.
 * setFileName passes the name to its own fragment type together with whether the screen is
 * interactive at that moment.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antivirusgui.gui.antivirus.fragments.OaScanNotificationFragment;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.framework.components.ApplicationComponents;

public class OaScanNotificationController extends NotificationController {
    @Override
    public NotificationFragment createFragment() {
        return new OaScanNotificationFragment();
    }

    @Override
    public int getPriority() {
        // Priority 5, lower than the 10 and 30 used by the other notification controllers here.
        return 5;
    }


    @Override
    public NotificationType getNotificationType() {
        return NotificationType.INFORMATION;
    }

    public final OaScanNotificationFragment getOaScanNotificationFragment() {
        // The cast holds because createFragment always builds an OaScanNotificationFragment.
        return (OaScanNotificationFragment)getFragment();
    }

    public final boolean isScreenInteractive() {
        // Read fresh on each call, so every update uses the current screen state.
        return ApplicationComponents.getAndroidApi(Screen.class).isInteractive();
    }

    public void setFileName(String fileName) {
        // The screen state is read at update time, not stored, so each new file name uses the
        // current value.
        getOaScanNotificationFragment().setFileName(fileName, isScreenInteractive());
    }
}
