/*
 * Builds a plain-text report from the shared ExecutionStats tables: an uptime line, then one
 * section per TraceCategory listing its traces with the largest total time first. Returns an empty
 * string when ExecutionStats.stats is null.
 */
package app.diagnostics;

import stats.ExecutionStats;

import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class RuntimeStatsReport {

    public static String build() {
        StringBuilder textReport = new StringBuilder();
        if( null != ExecutionStats.stats ) {
            textReport.append( "--------[Application runtime]--------\n" );
            long ms = ExecutionStats.elapsedMillis();
            // Integer division splits the uptime into days, hours and minutes; for ms = 90061000
            // this gives 1, 25 % 24 = 1 and 1501 % 60 = 1, printed as 1d 01h 01m, with the
            // leftover seconds dropped.
            textReport.append( StringUtils.format( "%dd %02dh %02dm\n", new Object[]{ ms/24/3600000, ms / 3600000 % 24, ms / 60000 % 60 } ) );

            // fill report
            for (int category=0; category<ExecutionStats.TraceCategory.values().length; category++) {
                Map<String, ExecutionStats.Stats> traceMap = ExecutionStats.stats[category];
                textReport.append( "--------[" );
                textReport.append( ExecutionStats.TraceCategory.values()[category].name() );
                textReport.append( "]--------\n" );

                final List<Map.Entry<String, ExecutionStats.Stats>> list = new LinkedList<>(traceMap.entrySet());

                // Sort list with comparator, to compare the Map values, not keys.
                Collections.sort( list, new Comparator<Map.Entry<String, ExecutionStats.Stats>>() {
                    @Override
                    public int compare( Map.Entry<String, ExecutionStats.Stats> lhs, Map.Entry<String, ExecutionStats.Stats> rhs ) {
                        // Comparing rhs against lhs sorts in descending totalTime order.
                        return ( Long.valueOf( rhs.getValue().totalTime ) ).compareTo( lhs.getValue().totalTime );
                    }
                } );

                for (Map.Entry<String, ExecutionStats.Stats> e : list) {
                    ExecutionStats.Stats s = e.getValue();
                    // Traces never executed are skipped, which also keeps the average below from
                    // dividing by zero.
                    if (s.execCount > 0) {
                        // Each time is divided by 1000 to match the Run(sec) label; S, L, A and T
                        // are the minimum, maximum, average and total times.
                        textReport.append( String.format("[%1$s] Exec:%2$d Run(sec) S:%3$.3f L:%4$.3f A:%5$.3f T:%6$.3f\n", // not localized
                                        e.getKey(),
                                        s.execCount,
                                        1.0 * s.minTime / 1000,
                                        1.0 * s.maxTime / 1000,
                                        1.0 * s.totalTime / s.execCount / 1000,
                                        1.0 * s.totalTime / 1000 ) );

                        textReport.append( '\n' );
                    }
                }
            }
        }
        return textReport.toString();
    }

}
