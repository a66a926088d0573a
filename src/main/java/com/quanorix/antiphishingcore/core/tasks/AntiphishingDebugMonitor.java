/*
 * Supplies the id "antiphishing" under which the inherited FileDebugMonitorBase behaviour runs for
 * this module.
 */
package com.quanorix.antiphishingcore.core.tasks;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Debug monitor for Antiphishing module
 *
 */
public class AntiphishingDebugMonitor extends FileDebugMonitorBase {
    @Override
    public String getDebugMonitorId() {
        return "antiphishing";
    }
}
