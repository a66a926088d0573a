/*
 * Telemetry event with a fixed name; its Options enum names the values SKIP and ENABLE.
 */
package com.quanorix.pua.analytics;

import com.quanorix.telemetrylogger.ITelemetryEvent;

public class PUATelemetry$BrowserPrompt implements ITelemetryEvent {

    @Override
    public String getName() {
        return "p-unwanted browser prompt";
    }

    public enum Options {
        SKIP,
        ENABLE
    }
}
