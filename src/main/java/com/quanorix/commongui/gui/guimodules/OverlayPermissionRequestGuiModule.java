/*
 * Tracks the overlay permission and reports its state as OVERLAY_PERMISSION_STATE_UPDATE on init,
 * on each periodic refresh, and on the refresh command. Commands also answer whether the overlay
 * settings screen can be opened for this package and whether the permission is granted. When
 * OVERLAY_PERMISSION_SETTINGS_OPEN arrives, it starts a PeriodicAction that checks the grant on
 * each run. Once granted, that action posts the state, starts the stored back intent and cancels
 * itself. m_timer and m_backIntent are set together and cleared together.
 */
package com.quanorix.commongui.gui.guimodules;

import android.content.Intent;
import android.text.format.DateUtils;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PeriodicAction;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.SystemOverlay;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;

/**
 * The Overlay permission request gui module.
 */
public class OverlayPermissionRequestGuiModule extends GuiModuleBase {


    /**
     * Non-null only while a poll is active; stopTimer nulls it together with m_backIntent.
     */
    public PeriodicAction m_timer;

    /**
     * Intent which shall be used to start activity when overlay permission is granted.
     */
    public Intent m_backIntent;

    @Handler(declaredIn = CmdCode.class, key = "IS_OVERLAY_PERMISSION_POSSIBLE")
    private boolean isPermissionPossible() {
        PackageManager packageManager = ApplicationComponents.getAndroidApi(PackageManager.class);

        String packageName = packageManager.getPackageName();
        Intent intent = SystemSettingsGUI.getNavigateToOverlayPermissionSettingsScreenIntent(packageName);

        // True when some activity can handle the overlay settings intent for this package.
        return packageManager.isCallable(intent);
    }

    @Handler(declaredIn = CmdCode.class, key = "IS_OVERLAY_PERMISSION_GRANTED")
    private boolean isPermissionGranted() {
        return getComponent(SystemOverlay.class).hasOverlayPermission();
    }

    @Handler(declaredIn = CmdCode.class, key = "REFRESH_OVERLAY_PERMISSION_GRANTED")
    private void refreshPermissionState() {
        sendOverlayPermissionState();
    }

    @Handler(declaredIn = EventCode.class, key = "OVERLAY_PERMISSION_SETTINGS_OPEN")
    private void startTimer(Intent backIntent) {
        // Cancels any earlier poll first, so only one timer runs and its back intent is replaced.
        stopTimer();

        m_backIntent = backIntent;

        // Runs on every scheduled tick and does nothing until the permission reports granted.
        Action timerAction = () -> {
            if (isPermissionGranted()) {
                sendOverlayPermissionState();
                GuiTools.IntentHandler intentHandler = new GuiTools.IntentHandler();
                // Reads the field at tick time, not the method parameter.
                intentHandler.setIntent(m_backIntent);
                intentHandler.setLaunchContext(ApplicationComponents.getApplicationContext());
                intentHandler.startActivity();
                // Called after the activity start, so clearing m_backIntent does not affect the
                // intent already handed over.
                stopTimer();
            }
        };

        // The values passed here are 500 and DateUtils.MINUTE_IN_MILLIS, which is 60000 ms.
        m_timer = new PeriodicAction(timerAction, 500, DateUtils.MINUTE_IN_MILLIS);
        m_timer.scheduleRun();
    }

    @Override
    public void onInit() {
        super.onInit();
        sendOverlayPermissionState();
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        sendOverlayPermissionState();
    }

    public final void sendOverlayPermissionState() {
        // Posts the current state on every call, even when it has not changed.
        CommandHelper.postEvent(EventCode.OVERLAY_PERMISSION_STATE_UPDATE, isPermissionGranted());
    }

    public final void stopTimer() {
        // With no timer this is a no-op, and m_backIntent is left as it is.
        if (m_timer != null) {
            m_timer.setCanceled();
            m_timer = null;
            m_backIntent = null;
        }
    }
}
