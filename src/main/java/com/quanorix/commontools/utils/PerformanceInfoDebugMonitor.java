/*
 * Builds a plain-text report from PerformanceMonitor's static run statistics. It starts with an
 * app runtime header, then adds one section per PerformanceMonitor.Type, with entries sorted by
 * total run time, longest first. Each entry with at least one run becomes a line giving its run
 * count and its shortest, longest, average and total times in seconds. When no statistics exist it
 * returns an empty string.
 */
package com.quanorix.commontools.utils;

import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PerformanceInfoDebugMonitor {

    public static String getRunStatisticsText() {
        StringBuilder statisticsStringBuilder = new StringBuilder();

        if (PerformanceMonitor.m_runStatistics != null) {
            //
            // Application runtime
            //
            statisticsStringBuilder.append("--------[Application runtime]--------");
            statisticsStringBuilder.append("\n");

            long appRunTimeStamp = PerformanceMonitor.getAppRunTime();
            // Runtime is in milliseconds. Days are whole 86,400,000 ms units, hours wrap at 24 and
            // minutes at 60, and seconds are dropped, so 90,061,000 ms gives 1d 01h 01m.
            String appRunTimeFormated = StringUtils.format("%dd %02dh %02dm", (appRunTimeStamp/86400000), (appRunTimeStamp/3600000)%24, (appRunTimeStamp/60000)%60);
            statisticsStringBuilder.append(appRunTimeFormated);
            statisticsStringBuilder.append("\n");

            //
            // Run statistics
            //
            for (int typeOrdinal = 0, typeCount = PerformanceMonitor.Type.values().length; typeOrdinal < typeCount; typeOrdinal++) {
                // The statistics array is indexed by Type ordinal and holds one map per enum
                // value.
                Map<String, PerformanceMonitor.RunDetails> runDetailsHashTable = PerformanceMonitor.m_runStatistics[typeOrdinal];

                statisticsStringBuilder.append("--------[");
                statisticsStringBuilder.append(PerformanceMonitor.Type.values()[typeOrdinal].name());
                statisticsStringBuilder.append("]--------");
                statisticsStringBuilder.append("\n");

                // The entries are copied into a list so they can be sorted without touching the
                // map.
                List<Map.Entry<String, PerformanceMonitor.RunDetails>> runTimesList = new LinkedList<>( runDetailsHashTable.entrySet());
                Collections.sort(runTimesList, new Comparator<Map.Entry<String, PerformanceMonitor.RunDetails>>() {
                    // Descending sort by total run time.
                    public int compare(Map.Entry<String, PerformanceMonitor.RunDetails> o1, Map.Entry<String, PerformanceMonitor.RunDetails> o2) {
                        // Comparing o2 against o1 reverses the natural order, which gives the
                        // descending sort.
                        return Long.valueOf(o2.getValue().m_totalRunTime).compareTo(o1.getValue().m_totalRunTime);
                    }
                });

                for (Map.Entry<String, PerformanceMonitor.RunDetails> runDetailsKeyValuePair : runTimesList) {
                    PerformanceMonitor.RunDetails entryRunDetails = runDetailsKeyValuePair.getValue();

                    // Entries with zero runs are skipped, which also keeps the average below from
                    // dividing by zero.
                    if (entryRunDetails.m_runsCount > 0) {
                        String statisticsRowFormat = "[%1$s] Exec:%2$d Run(sec) S:%3$.3f L:%4$.3f A:%5$.3f T:%6$.3f";

                        // Times are in milliseconds and are divided by 1000 for seconds. The
                        // average uses integer division first, so a total of 1001 ms over 2 runs
                        // gives 500 ms and prints 0.500.
                        String statisticsRowString = String.format(statisticsRowFormat, runDetailsKeyValuePair.getKey(), entryRunDetails.m_runsCount, (double) (entryRunDetails.m_shortestRunTime) / 1000.0, (double) (entryRunDetails.m_longestRunTime) / 1000.0, ((double) (entryRunDetails.m_totalRunTime / entryRunDetails.m_runsCount)) / 1000.0, (double) (entryRunDetails.m_totalRunTime) / 1000.0);

                        statisticsStringBuilder.append(statisticsRowString);
                        statisticsStringBuilder.append("\n");
                        statisticsStringBuilder.append("\n");
                    }
                }
            }
        }

        return statisticsStringBuilder.toString();
    }

}
