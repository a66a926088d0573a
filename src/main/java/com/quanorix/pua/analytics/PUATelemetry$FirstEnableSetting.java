/*
 * Telemetry event with a fixed name, plus an Options enum of four values naming antiphishing and
 * antivirus pages and prompts.
 */
package com.quanorix.pua.analytics;

import com.quanorix.telemetrylogger.ITelemetryEvent;

public class PUATelemetry$FirstEnableSetting implements ITelemetryEvent {
    @Override
    public String getName() {
        return "p-unwanted first set";
    }

    public enum Options {
        ANTIPHISHING_MAIN_PAGE,
        ANTIPHISHING_BROWSER_PROMPT,
        ANTIVIRUS_SCAN_PROMPT,
        ANTIVIRUS_ADVANCED_SETTINGS_PAGE,
    }
}
