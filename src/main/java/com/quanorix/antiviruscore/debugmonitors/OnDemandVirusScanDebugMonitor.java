/*
 * Supplies the fixed identifier "on_demand_scan" for this debug monitor case.
 */
package com.quanorix.antiviruscore.debugmonitors;

import com.quanorix.debugmonitor.DebugMonitorCase;

public class OnDemandVirusScanDebugMonitor extends DebugMonitorCase {

    @Override
    public String getDebugMonitorId() {
        return "on_demand_scan";
    }
}
