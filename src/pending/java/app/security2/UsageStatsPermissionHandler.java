/*
 * Waits for usage access to be granted after the settings screen is opened: the intent is stored
 * and an ExpiringTask is started whose action, finishUsageStatsSetup, launches that intent,
 * cancels the task and fires usageStatsStateUpdate with true once access is reported. It also
 * answers whether usage access is enabled and whether it can be set up on this device.
 * pendingTimer and pendingIntent are set and cleared together.
 */
package app.security2;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;

import com.quanorix.framework.commands.Handler;

import app.apps2.PackageInfoHelper;
import app.guard.ExpiringTask;
import app.inject2.AppServices;
import app.modules.ModuleHandlers;
import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import device2.UsageStatsUtils;

public class UsageStatsPermissionHandler extends ModuleHandlers {
    public ExpiringTask pendingTimer;
    public Intent pendingIntent;

    @Handler(declaredIn = EventKeys.class, key = "USAGE_STATS_SETTINGS_OPEN")
    private void onUsageStatsSettingsOpen(Intent intent) {
        startWaiting(intent);
    }

    private boolean hasUsageStatsAccess() {
        return UsageStatsUtils.hasUsageAccess();
    }

    @Handler(declaredIn = RequestKeys.class, key = "IS_USAGE_STATS_ENABLED")
    private boolean isUsageStatsEnabled() {
        return hasUsageStatsAccess();
    }

    @Handler(declaredIn = RequestKeys.class, key = "IS_USAGE_STATS_POSSIBLE")
    private boolean isUsageStatsPossible() {
        // One device model, matched by exact name, is reported as not possible; otherwise the
        // answer depends on some activity handling the usage-access settings intent.
        boolean blacklisted = "HUAWEI TIT-L01".equals(
                ((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).getModel()
        );
        return !blacklisted && ((PackageInfoHelper) this.resolveDependency(PackageInfoHelper.class))
                .hasActivityFor(SystemSettingsGUI.createNavigateToUsageAccessSettingsScreenIntent());
    }

    private void finishUsageStatsSetup() {
        if (this.hasUsageStatsAccess()) {
            // The intent is launched before cancelTimer because cancelTimer clears pendingIntent.
            new ActivityLauncher.IntentBuilder()
                    .setIntent(this.pendingIntent)
                    .setContext(ApplicationComponents.getApplicationContext())
                    .start();
            this.cancelTimer();
            CommandHelper.fireEvent(EventKeys.usageStatsStateUpdate, Boolean.TRUE);
        }
    }

    private void cancelTimer() {
        if (pendingTimer != null) {
            pendingTimer.expire();
            pendingTimer = null;
            // pendingIntent is cleared only when a timer exists.
            pendingIntent = null;
        }
    }

    public final void startWaiting(Intent intent) {
        cancelTimer();
        // Set after cancelTimer, which would otherwise clear it.
        pendingIntent = intent;
        final int delay = 500;
        final long timeout = 60000L;
        pendingTimer = new ExpiringTask(() -> finishUsageStatsSetup(), delay, timeout);
        this.pendingTimer.reschedule();
    }
}
