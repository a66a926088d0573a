/*
 * Removes a blocked number's missed call entry from the call log, with a retry delay of 1000 and a
 * default retry count of 10.
 */
package com.quanorix.antispamcore.core.tasks;

import com.quanorix.antispamcore.androidapi.Call;
import com.quanorix.framework.taskworker.TaskBase;

public class CallLogClearTask extends TaskBase {

    public String m_phoneNumber;
    public long m_time;

    public CallLogClearTask(String phoneNumber, long blockTime) {
        m_phoneNumber = phoneNumber;
        m_time = blockTime;
        setRetryAfterTime(1000);
    }

    @Override
    public void doWork() {
        // Search the log from 30 seconds before the block time
        boolean called = Call.removeMissedCallFromLog(m_phoneNumber, m_time - 30000);
        // For a block time of 100000 the search starts at 70000; a false result from the removal
        // marks this run failed.
        if (!called) {
            markRunAsFailed();
        }
    }

    @Override
    public int getDefaultRetryCount() {
        return 10;
    }

}
