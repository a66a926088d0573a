/*
 * Asks the owning scan task to publish a progress update about every 333 ms until this task is
 * cancelled, and logs a debug event when more than a minute passed between the starts of two
 * passes.
 */
package com.quanorix.antiviruscore.core.tasks;

import android.os.SystemClock;

import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.taskworker.IIdleTask;
import com.quanorix.framework.taskworker.TaskBase;

public class AntivirusScanProgressRefreshTask extends TaskBase implements IIdleTask {

    public AntivirusScanTask m_nativeScanTask;

    public AntivirusScanProgressRefreshTask(final AntivirusScanTask nativeScanTask) {
        m_nativeScanTask = nativeScanTask;
    }

    @Override
    public void doWork() {
        // A value of -1 marks the first pass, which has no earlier start time to measure against.
        long loopS = -1;
        while (!isCancellationRequired()) {
            long now = SystemClock.uptimeMillis();
            if (loopS != -1) {
                long diffMs = (now - loopS);
                // For example, if the previous pass started 61,000 ms ago, the 61,000 ms delay is
                // logged.
                if (diffMs > 60000) {
                    DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, "delay during sending refresh: ", diffMs);
                }
            }
            loopS = now;
            m_nativeScanTask.sendProgressUpdate();
            sleep(333);
        }
    }
}
