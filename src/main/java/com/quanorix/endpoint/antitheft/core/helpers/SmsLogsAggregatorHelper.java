/*
 * Groups a time-ordered list of SMS log items into aggregated flow logs, such as a FIND_SENT item
 * followed by a FIND_CONFIRMED item from the same number. Each item is offered to the existing
 * groups from newest to oldest, and if none accepts it, the item starts a new group. The result is
 * returned newest group first.
 */
package com.quanorix.endpoint.antitheft.core.helpers;

import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class SmsLogsAggregatorHelper {

    public static List<AntitheftSmsAggregatedLog> aggregateLogs(final List<AntitheftSmsLogItem> originalSmsLogItems) {
        List<AntitheftSmsAggregatedLog> smsLogs = new ArrayList<AntitheftSmsAggregatedLog>();

        for (AntitheftSmsLogItem log : originalSmsLogItems) {
            boolean isAdded = false;
            // Walking backwards from the end tries the most recently started group first.
            // addLogToFlow accepts an item only if its phone number matches, that group's first
            // log is still SENT or UNDEFINED, and the item's type is the next step or extends a
            // full FIND flow.
            for (ListIterator<AntitheftSmsAggregatedLog> it = smsLogs.listIterator(smsLogs.size()); it.hasPrevious(); ) {
                AntitheftSmsAggregatedLog aggregatedLog = it.previous();
                isAdded = aggregatedLog.addLogToFlow(log);
                if (isAdded) {
                    break;
                }
            }
            if (!isAdded) {
                AntitheftSmsAggregatedLog aggregatedLog = new AntitheftSmsAggregatedLog(log);
                // A new group keeps its item only when the item's type is step 0 or step 1 of some
                // Flow. For example, a lone FIND_CONFIRMED yields a FIND group with a synthetic
                // FIND_SENT placed before it, while other types are dropped.
                if (aggregatedLog.isInitialized()) {
                    smsLogs.add(aggregatedLog);
                }
            }
        }

        // Groups were appended oldest first, so reversing puts the newest first.
        Collections.reverse(smsLogs);
        return smsLogs;
    }
}
