/*
 * Watches for the user to grant usage-access permission after the settings screen is opened, then
 * returns to an intent the caller supplies. A settings-open event starts a PeriodicAction. Its
 * check reads the shared m_backIntent field, and once access turns on it launches that intent,
 * cancels itself through stopTimer and posts a state-update event with true. The two command
 * handlers report whether usage access can be requested on this device and whether it is already
 * enabled.
 */
package com.quanorix.commongui.gui.guimodules;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.UsageStatsHelper;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PeriodicAction;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UsageStatsRequestGuiModule extends GuiModuleBase {

    /**
     * The running checker, or null when none is scheduled; stopTimer resets it.
     */
    public PeriodicAction m_shortTermTimer;
    /**
     * The intent launched again once access is granted; it is cleared together with the timer.
     */
    public Intent m_backIntent;

    /**
     * Answers false for one hard-coded device model; otherwise true only if some activity can
     * handle the intent that opens the usage-access settings screen.
     */
    @Handler(declaredIn = CmdCode.class, key = "IS_USAGE_STATS_POSSIBLE")
    private boolean isUsageStatsPossible() {
        // Tento model zariadenia je z pristupu k nastaveniam pouzivania vylucený
        return !"HUAWEI TIT-L01".equals(ApplicationComponents.getAndroidApi(DeviceInfo.class).getModel()) &&
                ApplicationComponents.getAndroidApi(PackageManager.class).isCallable(SystemSettingsGUI.createNavigateToUsageAccessSettingsScreenIntent());
    }

    @Handler(declaredIn = CmdCode.class, key = "IS_USAGE_STATS_ENABLED")
    private boolean isUsageStatsEnabledCheck() {
        return isUsageStatsEnabled();
    }

    public final boolean isUsageStatsEnabled() {
        return UsageStatsHelper.isUsageStatsEnabled();
    }

    @Handler(declaredIn = EventCode.class, key = "USAGE_STATS_SETTINGS_OPEN")
    private void handleUsageStatsSettingsOpen(Intent backIntent) {
        startTimer(backIntent);
    }

    public final void startTimer(Intent backIntent) {
        // Cancels any earlier checker first, so only one runs and a previous back intent is
        // dropped.
        stopTimer();

        m_backIntent = backIntent;
        Action checkerAction = () -> {
            if (isUsageStatsEnabled()) {
                GuiTools.IntentHandler intentHandler = new GuiTools.IntentHandler();
                intentHandler.setIntent(m_backIntent);
                intentHandler.setLaunchContext(ApplicationComponents.getApplicationContext());
                // The launch must come before stopTimer, because stopTimer nulls m_backIntent and
                // this lambda reads it from the field at run time.
                intentHandler.startActivity();
                stopTimer();
                CommandHelper.postEvent(EventCode.USAGE_STATS_STATE_UPDATE, true);
            }
        };

        m_shortTermTimer = new PeriodicAction(checkerAction, 500, 60000L);
        m_shortTermTimer.scheduleRun();
    }

    public final void stopTimer() {
        if (m_shortTermTimer != null) {
            m_shortTermTimer.setCanceled();
            m_shortTermTimer = null;
            m_backIntent = null;
        }
    }
}
