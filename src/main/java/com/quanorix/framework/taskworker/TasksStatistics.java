/*
 * Gathers, per task name, counts of successful and failed runs plus the shortest, longest and
 * total run time. It then renders these as text, sorted by total run time. Writes from
 * recordTaskState and reads in getTextLog share one lock object, so a report never sees
 * half-updated counters.
 */
package com.quanorix.framework.taskworker;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TasksStatistics {
    /**
     * Per-name counters; every instance is created by recordTaskState, so each has at least one
     * recorded duration.
     */
    public class RunDetails {
        public int m_successful;
        public int m_errors;
        public long m_shortestRunTime;
        public long m_longestRunTime;
        public long m_totalRunTime;

        private RunDetails() {
            this.m_successful = 0;
            this.m_errors = 0;
            // Starting at Long.MAX_VALUE means the first recorded duration always replaces it.
            this.m_shortestRunTime = Long.MAX_VALUE;
            this.m_longestRunTime = 0L;
            this.m_totalRunTime = 0L;
        }
    }

    public Object m_statisticLock;
    public HashMap<String, RunDetails> m_runStatistics;

    public TasksStatistics() {
        this.m_runStatistics = new HashMap<>();
        this.m_statisticLock = new Object();
    }

    /**
     * A null task is ignored. Tasks that return the same name share one RunDetails entry.
     */
    public void recordTaskState(TaskBase taskBase, TaskParams taskParams) {
        if (taskBase != null) {
            synchronized (this.m_statisticLock) {
                String taskName = taskBase.getName();
                RunDetails runDetails;

                if (this.m_runStatistics.containsKey(taskName)) {
                    runDetails = this.m_runStatistics.get(taskName);
                } else {
                    runDetails = new RunDetails();
                    this.m_runStatistics.put(taskName, runDetails);
                }

                // A state other than FINISHED or FINISHED_WITH_ERROR increments neither counter,
                // but its duration still counts toward the times below.
                if (taskParams.getState() == TaskState.FINISHED) {
                    runDetails.m_successful++;
                }
                if (taskParams.getState() == TaskState.FINISHED_WITH_ERROR) {
                    runDetails.m_errors++;
                }

                long runTime = taskParams.getDuration();
                runDetails.m_totalRunTime += runTime;

                // Example: runs of 200 and 50 give shortest 50, longest 200 and total 250.
                if (runDetails.m_shortestRunTime > runTime) {
                    runDetails.m_shortestRunTime = runTime;
                }
                if (runDetails.m_longestRunTime < runTime) {
                    runDetails.m_longestRunTime = runTime;
                }
            }
        }
    }

    public String getTextLog() {
        StringBuilder sb = new StringBuilder();

        synchronized (this.m_statisticLock) {
            sb.append("--------[Runtime statistics]--------\n");

            //sort by longest (total) run time
            List<Map.Entry<String, RunDetails>> list =
                    new LinkedList<Map.Entry<String, RunDetails>>(this.m_runStatistics.entrySet());
            // Compares l2 with l1, so entries come out in descending order of total run time.
            Collections.sort(list, new Comparator<Map.Entry<String, RunDetails>>() {
                public int compare(Map.Entry<String, RunDetails> o1, Map.Entry<String, RunDetails> o2) {
                    Long l1 = o1.getValue().m_totalRunTime;
                    Long l2 = o2.getValue().m_totalRunTime;
                    return l2.compareTo(l1);
                }
            });

            for (Map.Entry<String, RunDetails> entry : list) {
                RunDetails runDetails = entry.getValue();
                // Times are divided by 1000 and shown as seconds with three decimals; for example,
                // a total of 1500 prints as 1.500.
                sb.append(String.format("[%1$s] Succ:%2$d Err:%3$d \nRun(sec) S:%4$.3f L:%5$.3f T:%6$.3f\n",
                        entry.getKey(), runDetails.m_successful,
                        runDetails.m_errors,
                        (double)runDetails.m_shortestRunTime / 1000.0,
                        (double)runDetails.m_longestRunTime / 1000.0,
                        (double)runDetails.m_totalRunTime / 1000.0));
                sb.append("\n");
            }
        }

        return sb.toString();
    }
}
