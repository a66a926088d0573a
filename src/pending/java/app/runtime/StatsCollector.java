/*
 * Accumulates per task name the number of successful and failed runs plus the minimum, maximum and
 * total durations, and formats them into a text report. record creates a Stats entry the first
 * time a name appears and updates it on each call. report sorts the entries by total time. Both
 * methods synchronize on lock, so a report never sees an entry halfway through an update.
 */
package app.runtime;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StatsCollector {
    public HashMap stats = new HashMap();
    public Object lock = new Object();

    public class Stats {
        public int errorCount;
        public int successCount;
        /**
         * Starts at Long.MAX_VALUE so the first recorded duration always becomes the minimum.
         */
        public long minTime = Long.MAX_VALUE;
        /**
         * Starts at 0, so durations of zero or below leave the maximum at 0.
         */
        public long maxTime = 0;
        public long totalTime = 0;

        public Stats() {
        }

        public static int getErrorCount(Stats stats) {
            return stats.errorCount;
        }

        public static long getMaxTime(Stats stats) {
            return stats.maxTime;
        }

        public static long getMinTime(Stats stats) {
            return stats.minTime;
        }

        public static int getSuccessCount(Stats stats) {
            return stats.successCount;
        }

        public static long getTotalTime(Stats stats) {
            return stats.totalTime;
        }

        public static void setErrorCount(Stats stats, int errorCount) {
            stats.errorCount = errorCount;
        }

        public static void setMaxTime(Stats stats, long maxTime) {
            stats.maxTime = maxTime;
        }

        public static void setMinTime(Stats stats, long minTime) {
            stats.minTime = minTime;
        }

        public static void setSuccessCount(Stats stats, int successCount) {
            stats.successCount = successCount;
        }

        public static void setTotalTime(Stats stats, long totalTime) {
            stats.totalTime = totalTime;
        }

        /**
         * The marker is ignored; record passes null here.
         */
        public Stats(SyntheticMarker marker) {
            this();
        }
    }

    public String report() {
        StringBuilder sb = new StringBuilder();
        synchronized (this.lock) {
            sb.append("--------[Runtime statistics]--------\n");
            // Copies the entries into a list so they can be sorted, since HashMap iteration order
            // is undefined.
            List linkedList = new LinkedList(this.stats.entrySet());
            // сортировка по общему времени, по убыванию
            Collections.sort(
                    linkedList, new Comparator() {
                        @Override
                        public int compare(Object left, Object right) {
                            // Compares right against left so larger totals come first: totals of
                            // 500 and 1200 put the 1200 entry first. Collections.sort is stable,
                            // so ties keep their copied order.
                            Long l = Stats.getTotalTime((Stats) ((Map.Entry) left)
                                    .getValue());
                            return Long.valueOf(Stats.getTotalTime((Stats) ((Map.Entry) right)
                                    .getValue()))
                                    .compareTo(l);
                        }
                    });
            Iterator it = linkedList.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Stats stats = (Stats) entry.getValue();
                // Durations are divided by 1000.0 for the seconds columns, so a total of 1500
                // prints as T:1.500. S is the minimum, L the maximum and T the total.
                sb.append(String.format(
                        "[%1$s] Succ:%2$d Err:%3$d \nRun(sec) S:%4$.3f L:%5$.3f T:%6$.3f\n",
                        new Object[] { entry.getKey(), Integer.valueOf(stats.successCount),
                                Integer.valueOf(stats.errorCount),
                                Double.valueOf(Stats.getMinTime(stats) / 1000.0),
                                Double.valueOf(Stats.getMaxTime(stats) / 1000.0),
                                Double.valueOf(Stats.getTotalTime(stats) / 1000.0) }));
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public void record(Task task, TaskRecord taskRecord) {
        // A null task is dropped before anything is counted.
        if (task == null) {
            return;
        }
        synchronized (this.lock) {
            String name = task.getName();
            Stats stats;
            // Stats are keyed by task name, so different tasks with the same name share one entry.
            if (this.stats.containsKey(name)) {
                stats = (Stats) this.stats.get(name);
            } else {
                stats = new Stats(null);
                this.stats.put(name, stats);
            }
            // States other than FINISHED and FINISHED_WITH_ERROR add to neither count, but their
            // duration below still feeds the total, the minimum and the maximum.
            if (taskRecord.getState() == TaskState.FINISHED) {
                stats.successCount += 1;
            }
            if (taskRecord.getState() == TaskState.FINISHED_WITH_ERROR) {
                stats.errorCount += 1;
            }
            long duration = taskRecord.getDuration();
            Stats.setTotalTime(stats, Stats.getTotalTime(stats) + duration);
            // Durations of 300 then 120 give minimum 120, maximum 300 and total 420.
            if (Stats.getMinTime(stats) > duration) {
                Stats.setMinTime(stats, duration);
            }
            if (Stats.getMaxTime(stats) < duration) {
                Stats.setMaxTime(stats, duration);
            }
        }
    }
}
