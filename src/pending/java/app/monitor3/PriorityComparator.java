package app.monitor3;

import app.comparison.b_2;

import java.util.Comparator;

// Orders monitor states by descending priority
public final class PriorityComparator implements Comparator {
    /**
     * Both arguments must be MonitorState or the casts throw ClassCastException.
     */
    @Override
    public final int compare(Object t1, Object t2) {
        return b_2.d(((MonitorState) t2).getMonitor().getPriority(), ((MonitorState) t1).getMonitor().getPriority());
    }
}
