package com.quanorix.telemetrylogger;

import com.quanorix.logger.loggerv2.Logger;

/**
 * Logs telemetry through the logger receiver, with the log types that the telemetry log processors
 * take: events (64) and wizard pages (256).
 */
public class TelemetryLogger {

	public static final int EVENT = 64;
	public static final int WIZARD_PAGE = 256;

	/**
	 * Collects the properties of one event; track sends them under the event's name.
	 */
	public static class EventLogger extends Logger {

		public EventLogger() {
			super(EVENT);
		}

		public void track(ITelemetryEvent event) {
			log(event.getName());
		}
	}

	public static EventLogger asEvent() {
		return new EventLogger();
	}

	public static void trackWizardPage(Class<?> wizardPage, Class<?> stepPage) {
		Logger.asType(WIZARD_PAGE).set("wizard_page", wizardPage).set("step_page", stepPage).log(stepPage.getSimpleName());
	}
}
