/*
 * Keeps a single notification about disabled usage-stats access in sync with the device state. It
 * is updated on every usage-stats state event and once at init, provided setup is completed by
 * then.
 */
package com.quanorix.endpoint.gui.guimodules;

import android.annotation.TargetApi;
import android.os.Build;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.endpoint.gui.notifications.UsageStatsDisabledNotificationController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UsageStatsNotificationGuiModule extends SingleNotificationGuiModule {

    @Handler(declaredIn = EventCode.class, key = "USAGE_STATS_STATE_UPDATE")
    private void updateUsageStatsNotification(boolean isEnabled) {
        boolean shouldBeVisible = !isEnabled && isSetupCompleted()
                && !ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled();
        // Shown only while usage stats are disabled, setup is completed and no device owner is active.
        updateNotification(UsageStatsDisabledNotificationController.class, NotificationTypeId.USAGE_STATS_DISABLED, shouldBeVisible);
    }

    @Override
    public void onInit() {
        // Before setup completes, init leaves the notification untouched; later state events still
        // reach the handler.
        if (isSetupCompleted()) {
            boolean isUsageStatsEnabled = CommandHelper.send(CmdCode.IS_USAGE_STATS_ENABLED).getResult();
            // An active device owner is passed as enabled, which hides the notification just as
            // enabled usage stats would.
            updateUsageStatsNotification(isUsageStatsEnabled
                    || ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled());
        }
    }
}
