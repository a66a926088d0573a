package com.quanorix.commoncore.core.library;

import android.text.format.DateUtils;

import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Utils;
import com.quanorix.utilities.StringUtils;

/**
 * The class implements repeated scheduling of network operations with progressive increasing delay.
 * The internal counter caching the number of failed attempts (calls onFailure()) and the delay is increasing by the 4th (order) power
 * in minutes, never more than one day.
 *
 * If the user needs to restart the action while some attempts have failed, it is necessary
 * to check the result before calling executeRequest() method (eg., by checking the value returned by getCurrentFailedSequenceCount()).
 * The internal counter is reset only by onSuccess() call.
 */
public class FailedNetworkRequestScheduler {
    public SettingKeyItem<Integer> m_failedRetryCounterSetting;
    public SettingKeyItem<Long> m_lastRetryTimeSetting;
    public int m_currentFailedSequenceCount;
    public String m_uniqueTag;
    public Action m_retryAction;

    /**
     * An empty or null tag is only logged and construction goes on. The tag only prefixes the
     * PerformanceMonitor labels.
     */
    public FailedNetworkRequestScheduler(final INetworkRequestAction networkRequestAction, String uniqueTag) {
        if (StringUtils.isNullOrEmpty(uniqueTag)) {
            Logger.error(FailedNetworkRequestScheduler.class, "not null uniqueTag string identifier is required");
        }
        m_uniqueTag = uniqueTag;
        m_retryAction = new Action() {

            @Override
            public void performAction() {
                PerformanceMonitor.start(PerformanceMonitor.Type.NETWORK_REQUEST_SCHEDULER,
                        m_uniqueTag + "-" + "SendRequest");

                if (null != m_lastRetryTimeSetting) {
                    SettingsHelper.set(m_lastRetryTimeSetting, System.currentTimeMillis());
                }
                networkRequestAction.onSendNetworkRequest();

                PerformanceMonitor.finish(PerformanceMonitor.Type.NETWORK_REQUEST_SCHEDULER,
                        m_uniqueTag + "-" + "SendRequest");
            }
        };

    }

    /**
     * Call this function to schedule first NetworkRequest action invocation.
     */
    public void executeRequest() {
        scheduleNextRetry();
    }

    /**
     * Returns current counter for sequence fails. When single executeRequest is called, the value is 0.
     * Increments each onFailure call, resets on onSuccess.
     * @return number of failed attempts in sequence
     */
    public int getCurrentFailedSequenceCount() {
        return m_currentFailedSequenceCount;
    }

    /**
     * Delay is count^4 minutes, capped at one day. For example, 1 gives 1 min, 3 gives 81 min and
     * 6 gives 1296 min. From 7 on, 2401 min is above 1440 min, so the cap applies.
     */
    public final long getNextRetryDelay() {
        long nextDelay = (long) Math.pow(m_currentFailedSequenceCount, 4) * DateUtils.MINUTE_IN_MILLIS;

        if (nextDelay > DateUtils.DAY_IN_MILLIS) {
            // never delay request more than 24 hours
            nextDelay = DateUtils.DAY_IN_MILLIS;
        }

        if (null != m_lastRetryTimeSetting) {
            // subtract the time elapsed since the last retry:
            long lastRetryTime = SettingsHelper.get(m_lastRetryTimeSetting);
            nextDelay -= System.currentTimeMillis() - lastRetryTime;

            if (nextDelay < 0) { // preventing negative delay
                nextDelay = 0;
            }
        }

        return nextDelay;
    }

    /**
     * Mark NetworkRequest as failed. The error counter is incremented.
     */
    public void onFailure() {
        PerformanceMonitor.start(PerformanceMonitor.Type.NETWORK_REQUEST_SCHEDULER,
                m_uniqueTag + "-" + "onFailure");
        m_currentFailedSequenceCount++;
        scheduleNextRetry();
        tryStoreSetting();
        PerformanceMonitor.finish(PerformanceMonitor.Type.NETWORK_REQUEST_SCHEDULER,
                m_uniqueTag + "-" + "onFailure");
    }

    /**
     * Mark NetworkRequest as successful. The error counter is reset.
     */
    public void onSuccess() {
        PerformanceMonitor.start(PerformanceMonitor.Type.NETWORK_REQUEST_SCHEDULER,
                m_uniqueTag + "-" + "onSuccess");
        m_currentFailedSequenceCount = 0;
        tryStoreSetting();
        PerformanceMonitor.finish(PerformanceMonitor.Type.NETWORK_REQUEST_SCHEDULER,
                m_uniqueTag + "-" + "onSuccess");
    }

    /**
     * If no SchedulerServiceModule is registered, nothing is scheduled and no error is reported.
     */
    public final void scheduleNextRetry() {
        SchedulerServiceModule scheduler = ApplicationComponents.getServiceModule(SchedulerServiceModule.class);

        if (null != scheduler) {
            scheduler.scheduleActionAfter(m_retryAction, getNextRetryDelay(), 34,
                    Utils.debugTag(FailedNetworkRequestScheduler.class, "RET"));
        }
    }

    /**
     * Stores the internal counter into the persisted setting, if the counter setting is available.
     */
    public final void tryStoreSetting() {
        if (null != m_failedRetryCounterSetting) {
            if (m_currentFailedSequenceCount < 0) {
                m_currentFailedSequenceCount = 0; // clearing invalid negative value
            }

            SettingsHelper.set(m_failedRetryCounterSetting, m_currentFailedSequenceCount);
        }
    }
}
