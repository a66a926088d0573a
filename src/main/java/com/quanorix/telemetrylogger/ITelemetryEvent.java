package com.quanorix.telemetrylogger;

/**
 * An event reported through telemetry under its name.
 */
public interface ITelemetryEvent {

	String getName();
}
