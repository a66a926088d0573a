/*
 * Sorts MonitorState objects by their monitor's priority, highest first.
 */
package app.monitor3;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders monitor states by descending priority
public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // The arguments are swapped to reverse the order: for priorities 3 and 7, compareValues(7,
        // 3) is positive, so 7 sorts first.
        return ComparisonsKt.compareValues(((MonitorState) t2).getMonitor().getPriority(), ((MonitorState) t1).getMonitor().getPriority());
    }
}
