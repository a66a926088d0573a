/*
 * Fires PERIODIC_REFRESH roughly every 24 hours and stores the last refresh time in a persistent
 * setting, so the interval carries over between runs. onInit seeds the timestamp on the first run
 * and schedules the first callback. Each onPeriodicRefresh stores the current time and schedules
 * the next callback through the scheduler service, forming a chain. The delay is whatever remains
 * of 86,400,000 ms since the stored time.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Utils;

public class PeriodicRefreshModule extends ModuleBase {

    @Override
    public void onInit() {
        initEventScheduling();
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        // The time is stored before scheduling, so getTimeToNextRefresh sees zero elapsed time and
        // returns the full 86,400,000 ms.
        SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, getCurrentTime());
        scheduleNextPeriodicRefresh();
    }

    public final void initEventScheduling() {
        if (isFirstRun()) {
            SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, getCurrentTime());
        }
        scheduleNextPeriodicRefresh();
    }

    public final boolean isFirstRun() {
        return !SettingsHelper.isSet(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH);
    }

    public final void scheduleNextPeriodicRefresh() {
        final SchedulerServiceModule schedulerModule = ServiceModulesManager.get(SchedulerServiceModule.class);
        schedulerModule.scheduleActionAfter(this::firePeriodicRefresh, getTimeToNextRefresh(), 16,
                Utils.debugTag(PeriodicRefreshModule.class, "REF"));
    }

    public final int getTimeToNextRefresh() {
        final long lastRefresh = SettingsHelper.get(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH);
        final long currentTime = getCurrentTime();

        // A stored time in the future means the clock moved backwards. The setting is reset to now
        // and 0 is returned, so the refresh is scheduled at once.
        if (lastRefresh > currentTime) {
            SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, currentTime);
        } else if (!hasRefreshTimeElapsed(lastRefresh, currentTime)) {
            // For example, last = 1,000,000 and now = 4,600,000 gives 3,600,000 ms elapsed and a
            // delay of 82,800,000 ms. The value is at most 86,400,000, so the int cast cannot
            // overflow.
            return (int) (86400000L - (currentTime - lastRefresh));
        }

        // Reached on a clock reset or when more than a day has passed, so an overdue refresh fires
        // immediately.
        return 0;
    }

    public final void firePeriodicRefresh() {
        getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "PR");
        CommandHelper.fireEvent(EventCode.PERIODIC_REFRESH);
    }

    public final boolean hasRefreshTimeElapsed(long argLastPeriodicRefresh, long argCurrentTime) {
        // The comparison is strict: exactly 86,400,000 ms counts as not elapsed, and
        // getTimeToNextRefresh then returns 86,400,000 − 86,400,000 = 0.
        return argLastPeriodicRefresh + 86400000L < argCurrentTime;
    }

    public final long getCurrentTime() {
        return DateTimeHelper.getCurrentTime();
    }
}
