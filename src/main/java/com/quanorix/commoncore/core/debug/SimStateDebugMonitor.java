/*
 * Case monitor with the id sim_matching and five public static string labels, each a short code
 * followed by a colon and a space. The constructor only calls the base constructor.
 */
package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.DebugMonitorCase;

public class SimStateDebugMonitor extends DebugMonitorCase {

    public static String LOCK_DEVICE = "LD: ";
    public static String CURRENT_IMSI = "CI: ";
    public static String CURRENT_SIM_STATE = "CSS: ";
    public static String UNLOCK_DEVICE = "UD: ";
    public static String SIM_MATCHING_MODULE_INIT = "INI: ";

    public SimStateDebugMonitor() {
        super();
    }

    @Override
    public String getDebugMonitorId() {
        return "sim_matching";
    }
}
