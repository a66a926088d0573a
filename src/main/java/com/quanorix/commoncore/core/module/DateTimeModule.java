/*
 * Detects calendar day and month changes by comparing the current date with the last reported day
 * and month stored in settings. On each change it fires DAY_CHANGED or MONTH_CHANGED, stores the
 * new value and logs a debug event. Checks run on init, on periodic refresh, on a command
 * scheduled for the next midnight and on a time change. Each check schedules the next midnight
 * command again.
 */
package com.quanorix.commoncore.core.module;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;

import java.util.Calendar;

public class DateTimeModule extends ModuleBase {

	@Override
	public void onInit() {
		Calendar curCal = DateTimeHelper.getCurrentCalendar();

		// Seeded only when unset, so the very first start fires no change event.
		if (!getSettingsProvider().isSet(SettingKey.LAST_REPORTED_DAY)) {
			getSettingsProvider().set(SettingKey.LAST_REPORTED_DAY, curCal.get(Calendar.DAY_OF_MONTH));
		}

		if (!getSettingsProvider().isSet(SettingKey.LAST_REPORTED_MONTH)) {
			getSettingsProvider().set(SettingKey.LAST_REPORTED_MONTH, curCal.get(Calendar.MONTH));
		}

		checkCurrentDate();

	}

	@Override
	public void onPeriodicRefresh() {
		checkCurrentDate();
	}

	@Handler(declaredIn = CmdCode.class, key = "SCHEDULE_NEW_DAY_STARTED")
	private void checkCurrentDate() {
		// check for day change
		Calendar curCal = DateTimeHelper.getCurrentCalendar();
		int day = curCal.get(Calendar.DAY_OF_MONTH);

		// Only the day number is compared. Example: stored 31, now 1 fires DAY_CHANGED and stores
		// 1.
		if (getSettingsProvider().get(SettingKey.LAST_REPORTED_DAY) != day) {
			getCommandProvider().fireEvent(EventCode.DAY_CHANGED);
			getSettingsProvider().set(SettingKey.LAST_REPORTED_DAY, day);

			getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "DCH");
		}

		// check for month change
		int month = curCal.get(Calendar.MONTH);

		if (getSettingsProvider().get(SettingKey.LAST_REPORTED_MONTH) != month) {
			getCommandProvider().fireEvent(EventCode.MONTH_CHANGED);
			getSettingsProvider().set(SettingKey.LAST_REPORTED_MONTH, month);

			getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "MCH");
		}

		rescheduleNewDayEvent();
	}

	public final void rescheduleNewDayEvent() {
		Calendar newCal = DateTimeHelper.getCurrentCalendar();
		// Clears the time of day so the schedule below is based on the start of today.
		newCal.set(Calendar.HOUR, 0);
		newCal.set(Calendar.HOUR_OF_DAY, 0);
		newCal.set(Calendar.MINUTE, 0);
		newCal.set(Calendar.SECOND, 0);
		newCal.set(Calendar.MILLISECOND, 0);

		// Start of today plus 24 hours. Example: a check at 14:30 schedules the next run at 00:00
		// the following day.
		getComponent(SchedulerServiceModule.class).scheduleCommandAt(new Command(CmdCode.SCHEDULE_NEW_DAY_STARTED), newCal.getTimeInMillis() + 24 * 60 * 60 * 1000, 32);
	}

	@Handler(declaredIn = EventCode.class, key = "TIME_CHANGED")
	public void onTimeChanged() {
		// Drops the pending schedule first, since a time jump leaves it pointing at the wrong
		// moment.
		getComponent(SchedulerServiceModule.class).cancelSchedule(CmdCode.SCHEDULE_NEW_DAY_STARTED);
		checkCurrentDate();
		rescheduleNewDayEvent();
	}

}
