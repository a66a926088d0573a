package com.quanorix.commoncore.common.entities;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.entities.Action;

/**
 * Repeated action that is canceled after given duration
 *
 */
public class PeriodicAction implements Action {
    public final Action m_action;
    public final int m_runPeriod;
    public long m_maxRunTime;
    public long m_startTime;
    public boolean m_scheduled;
    public boolean m_canceled;

    /**
     * Construct periodic action with given action instance
     *
     * @param _action           Action to invoke
     * @param _runPeriodMillis  Time in milliseconds between invoke
     * @param _maxRunTimeMillis Maximum period of time when to stop invoke
     */
    public PeriodicAction(Action _action, int _runPeriodMillis, long _maxRunTimeMillis) {
        m_action = _action;
        m_runPeriod = _runPeriodMillis;
        m_maxRunTime = _maxRunTimeMillis;
    }

    /**
     * Construct periodic action with given action instance
     *
     * @param _action          Action to invoke
     * @param _runPeriodMillis Time in milliseconds between invoke
     */
    public PeriodicAction(Action _action, int _runPeriodMillis) {
        m_action = _action;
        m_runPeriod = _runPeriodMillis;
        // zero means the action is never canceled by time
        m_maxRunTime = 0L;
    }

    public final long getCurrentTime() {
        return AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
    }

    /**
     * Clearing m_scheduled first lets scheduleRun() post again. The first tick records the start
     * time, and the time limit is checked before the wrapped action runs.
     */
    @Override
    public void performAction() {
        m_scheduled = false;
        if (m_startTime == 0L) {
            m_startTime = getCurrentTime();
        }

        // Once canceled, the wrapped action is skipped and scheduleRun() posts nothing more.
        if (shouldCancel()) {
            setCanceled();
        }

        if (!m_canceled) {
            m_action.performAction();
        }

        scheduleRun();
    }

    public void scheduleRun() {
        scheduleRun(m_runPeriod);
    }

    /**
     * Also removes any pending delayed run of this instance from the UI thread handler.
     */
    public void setCanceled() {
        m_canceled = true;
        m_startTime = 0L;
        UiThreadHandler.getInstance().cancelDelayed(this);
    }

    /**
     * A zero limit never cancels. Example: with a 60000 ms limit and a start at 1000 ms, the first
     * tick after 61000 ms cancels.
     */
    public final boolean shouldCancel() {
        return (m_maxRunTime != 0L) && (getCurrentTime() - m_startTime) > m_maxRunTime;
    }

    /**
     * Posts nothing when canceled or already scheduled.
     */
    public void scheduleRun(long _periodMS) {
        if (!m_canceled && !m_scheduled) {
            UiThreadHandler.getInstance().invokeDelayed(this, _periodMS, true);
        }
    }


}
