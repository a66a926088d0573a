package com.quanorix.framework.common;

import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Monitors average, minimal and maximal time of events.
 */
public class PerformanceMonitor {
	/**
	 * Container for event statistics. There is one container per type and tag.
	 */
	public static class RunDetails {
		public long m_lastStart;
		public long m_longestRunTime = 0;
		public int m_runsCount;
		public long m_shortestRunTime = Long.MAX_VALUE;
		public long m_totalRunTime = 0;
	}

	/**
	 * Types of the events. Start and finish of one event must contain the same
	 * type and the same tag.
	 */
	public enum Type {
		COMMAND,
		GUI_RENDERING,
		GUI_LOGIC,
		CORE,
		CORE_TASK_RESULT,
		ECP_REQUEST,
		SYSTEM_BROADCAST,
		NETWORK_REQUEST_SCHEDULER;
	}

	/**
	 * One map per Type, indexed by ordinal and keyed by tag string. Created lazily by
	 * getRunDetails, never by start or finish directly.
	 */
	public static Map<String, RunDetails>[] m_runStatistics;
	/**
	 * Set when the class is initialized, so getAppRunTime measures from the first use of this
	 * class.
	 */
	public static long m_appStartTime = System.currentTimeMillis();

	/**
	 * Used for manually close event. If the event was not started, the
	 * monitoring system logs a warning. User does need
	 * to start the event by calling {@link #start(Type, Object)} method before
	 * call this method.
	 */
	public static void finish(Type type, Object tag) {
		RunDetails details = getRunDetails(type, tag);

		// A zero m_lastStart means no start is open for this type and tag. The finish is not
		// counted after the warning.
		if (details.m_lastStart == 0) {
			Logger.warning(PerformanceMonitor.class, "this tag is not watched, call start first tag:", tag);
			return;
		}
		details.m_runsCount++;
		long runTime = System.currentTimeMillis() - details.m_lastStart;
		details.m_totalRunTime += runTime;
		if (details.m_shortestRunTime > runTime) {
			details.m_shortestRunTime = runTime;
		}
		if (details.m_longestRunTime < runTime) {
			details.m_longestRunTime = runTime;
		}
		// Resetting to 0 closes the event, so the next start for this tag does not warn.
		details.m_lastStart = 0;
	}

	/**
	 * Returns time of the application life.
	 */
	public static long getAppRunTime() {
		return System.currentTimeMillis() - m_appStartTime;
	}

	/**
	 * Gets details of the event. There is one record set per type and tag of
	 * the event. When the details does not exists, the method creates it.
	 */
	public static RunDetails getRunDetails(Type type, Object tag) {
		if (m_runStatistics == null) {
			// Array length follows Type.values(), so adding a Type constant needs no change here.
			m_runStatistics = new HashMap[Type.values().length];
			for (int i = 0; i < m_runStatistics.length; i++) {
				m_runStatistics[i] = new HashMap<String, RunDetails>();
			}
		}

		Map<String, RunDetails> typeMap = m_runStatistics[type.ordinal()];
		String keyString;
		// Class tags use the simple name, so classes with equal simple names in different packages
		// share one record. A null tag throws NullPointerException at toString.
		if (tag instanceof Class<?>) {
			keyString = ((Class<?>) tag).getSimpleName();
		} else {
			keyString = tag.toString();
		}

		RunDetails rd = typeMap.get(keyString);
		if (rd == null) {
			rd = new RunDetails();
			typeMap.put(keyString, rd);
		}
		return rd;
	}

	/**
	 * Manual method for setting of the start of the certain event.
	 * {@link #finish(Type, Object)} method call is mandatory. If it is not
	 * called, result statistics show incorrect results.
	 */
	public static void start(Type type, Object tag) {
		RunDetails details = getRunDetails(type, tag);

		if (details.m_lastStart != 0) {
			Logger.warning(PerformanceMonitor.class, "this tag is already watched, call finish in pair tag:", tag);
		}
		details.m_lastStart = System.currentTimeMillis();
	}
}
