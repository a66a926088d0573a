/*
 * Tracks the calendar day and month in stored settings and reacts when either differs from the
 * stored value. A check runs on init, on each periodic refresh, on time changes and on a command
 * scheduled for the coming midnight. Each check reschedules that command, so the checks chain day
 * after day. The first init seeds missing values, so its first check finds them equal.
 */
package featuremodules;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.commands.Handler;

import app.base2.SettingsKeys;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import app.license.DateUtils2;
import app.scheduler2.ActionScheduler;

import com.quanorix.framework.commands.Command;

import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;

import settings.SettingsBridge;

import java.util.Calendar;

public class DateChangeModule extends BaseModule {
    public DateChangeModule() {
    }

    @Handler(
            declaredIn = RequestKeys.class,
            key = "SCHEDULE_NEW_DAY_STARTED"
    )
    private void checkDateChanged() {
        Calendar today = DateUtils2.currentCalendar();
        // Calendar field 5 is DAY_OF_MONTH; only the day number is compared, so a jump to the same
        // day in another month is caught only by the month check.
        int dayOfMonth = today.get(5);
        SettingsBridge settings = this.getValueStore();
        // The stored value is updated after a mismatch, so the same day is reported once.
        if ((Integer)settings.get(SettingsKeys.LAST_REPORTED_DAY) != dayOfMonth) {
            this.getSettingsManager().hasSubscriber(EventKeys.dayChanged);
            this.getValueStore().set(SettingsKeys.LAST_REPORTED_DAY, dayOfMonth);
            Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class).log("DCH");
        }

        // Field 2 is MONTH, zero-based, so January is stored as 0.
        int month = today.get(2);
        if ((Integer)this.getValueStore().get(SettingsKeys.LAST_REPORTED_MONTH) != month) {
            this.getSettingsManager().hasSubscriber(EventKeys.monthChanged);
            this.getValueStore().set(SettingsKeys.LAST_REPORTED_MONTH, month);
            Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class).log("MCH");
        }

        this.scheduleMidnightAlarm();
    }

    @Override
    public void onInit() {
        Calendar today = DateUtils2.currentCalendar();
        if (!this.getValueStore().contains(SettingsKeys.LAST_REPORTED_DAY)) {
            this.getValueStore().set(SettingsKeys.LAST_REPORTED_DAY, today.get(5));
        }

        if (!this.getValueStore().contains(SettingsKeys.LAST_REPORTED_MONTH)) {
            this.getValueStore().set(SettingsKeys.LAST_REPORTED_MONTH, today.get(2));
        }

        this.checkDateChanged();
    }

    @Override
    public void onPeriodicRefresh() {
        this.checkDateChanged();
    }

    @Handler(
            declaredIn = EventKeys.class,
            key = "TIME_CHANGED"
    )
    public void onTimeChanged() {
        ActionScheduler scheduler = (ActionScheduler)this.createWithExtras(ActionScheduler.class);
        // Cancels the pending midnight command before scheduling anew, since a clock change makes
        // its fire time stale.
        scheduler.onCommandCancelled(RequestKeys.scheduleNewDayStarted);
        this.checkDateChanged();
        this.scheduleMidnightAlarm();
    }

    // Schedules the next day-start check for the coming midnight
    public final void scheduleMidnightAlarm() {
        Calendar midnight = DateUtils2.currentCalendar();
        // Clearing HOUR (10), HOUR_OF_DAY (11), MINUTE (12), SECOND (13) and MILLISECOND (14)
        // moves the calendar to the start of today.
        midnight.set(10, 0);
        midnight.set(11, 0);
        midnight.set(12, 0);
        midnight.set(13, 0);
        midnight.set(14, 0);
        ActionScheduler scheduler = (ActionScheduler)this.createWithExtras(ActionScheduler.class);
        // Adding 86400000 ms, one day, gives the next midnight: at 15:30, the start of today is
        // 00:00, and adding a day gives 00:00 tomorrow.
        scheduler.scheduleCommandAt(new Command(RequestKeys.scheduleNewDayStarted), midnight.getTimeInMillis() + 86400000L, 32);
    }
}
