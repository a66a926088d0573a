package com.quanorix.commoncore.core.library;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;

/**
 * Scheduler class for repeating action.
 * Which could be reschedule, or run now.
 */
public class PeriodicActionScheduler {
    public final Action m_action;
    public final int m_flags;
    public long m_scheduleInterval;
    public long m_lastScheduleTime;
    public String m_description;

    /**
     * Construct scheduler with periodic action which can run now or be rescheduled.
     * @param action action to run
     * @param flags scheduling flags
     * @param description description passed to the scheduler
     */
    public PeriodicActionScheduler(Action action, int flags, String description) {
        this.m_action = action;
        this.m_description = description;
        this.m_flags = flags;
    }

    /**
     * Unschedule current scheduled action.
     * Could be rescheduled by reschedule or runNow.
     */
    public void cancelSchedule() {
        ServiceModulesManager.get(SchedulerServiceModule.class).cancelSchedule(m_action);
        m_lastScheduleTime = 0;
    }

    /**
     * Reschedule next action with delays between action runs.
     */
    public void reschedule() {
        if (m_scheduleInterval > 0){
            schedule(m_scheduleInterval);
        }
    }

    /**
     * Run action now and reschedule next action with delays between execution of action.
     */
    public void runNow() {
        reschedule();
        m_action.performAction();
    }

    /**
     * Cancelling first keeps at most one pending run of m_action. The time is read before
     * scheduling.
     */
    public final void schedule(long delay) {
        cancelSchedule();

        long androidTime = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();

        ServiceModulesManager.get(SchedulerServiceModule.class)
                    .scheduleActionAfter(m_action, delay, m_flags, m_description);

        m_lastScheduleTime = androidTime;
    }

    /**
     * Sets the period of time (in milliseconds) to wait between scheduling code runs.
     * @param scheduleInterval delay time
     */
    public void setScheduleInterval(long scheduleInterval) {
        long previousInterval = m_scheduleInterval;
        m_scheduleInterval = scheduleInterval;

        if (m_lastScheduleTime != 0) {

            long delayAfterLastSchedule = (m_lastScheduleTime + previousInterval)
                - ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
            delayAfterLastSchedule += (m_scheduleInterval - previousInterval);

            if (delayAfterLastSchedule <= 0){
                delayAfterLastSchedule = 0;
            }
            schedule(delayAfterLastSchedule);
        } else {
            schedule(m_scheduleInterval);
        }
    }
}
