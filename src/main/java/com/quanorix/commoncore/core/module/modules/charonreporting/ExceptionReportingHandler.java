/*
 * Reports crashes and errors: Java throwables, ECP errors, exception events, breakpad native
 * dumps, and error logs left on disk by CriticalFailureHandler. Duplicate reports are suppressed
 * through m_lastTrackedExceptions, which mirrors a list kept in settings. saveLastException adds
 * each reported id to both the set and the list. init loads that set before it processes pending
 * dumps and stored logs, so ids reported in earlier runs are skipped. The device id is the
 * non-anonymous analytics id, and seatId is added to report metadata.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.ecp.EcpErrorInfo;
import com.quanorix.commoncore.core.module.modules.charonreporting.API.CharonStorageServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.LastTrackedException;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.commontools.core.components.CriticalFailureHandler;
import com.quanorix.debugmonitor.CriticalCrashesDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ExceptionReportingHandler extends ReportingHandlerBase
{
	/**
	 * Ids already reported. It holds at most 21 entries, because saveLastException wipes it once
	 * it exceeds 20.
	 */
	public HashSet<LastTrackedException> m_lastTrackedExceptions = new HashSet<>();

	public void cleanup()
	{
		m_lastTrackedExceptions.clear();

		// The persisted list is cleared as well, so any id may be reported again after cleanup.
		getSettingsProvider().clearList(AnalyticsSettingsKey.LAST_TRACKED_EXCEPTIONS);
	}

	public final String generateStackTrace(Throwable exception)
	{
		// A null throwable yields an empty stack trace instead of failing.
		String stackTrace = "";

		if(exception != null)
		{

			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);

			exception.printStackTrace(printWriter);

			stackTrace = stringWriter.toString();
		}

		return stackTrace;
	}

	@Override
	public void init()
	{
		super.init();

		// Loading must happen before the two track calls below, otherwise their duplicate checks
		// would see an empty set.
		loadLastTrackedExceptions();
		addMetadataAttribute("seatId", getSettingsProvider().get(SettingKey.ECP_SEAT_ID));

		trackBreakpadDump();
		trackUnhandledExceptions();
	}

	@Override
	public String loadDeviceId()
	{
		return getProvider(ReportingProvider.class).getDeviceAnalyticsId();
	}

	public final void loadLastTrackedExceptions()
	{
		m_lastTrackedExceptions = new HashSet<>(getProvider(SettingsProvider.class).getList(AnalyticsSettingsKey.LAST_TRACKED_EXCEPTIONS));
	}

	public final void saveLastException(LastTrackedException trackedException)
	{
		// With 21 stored ids, the next save wipes memory and settings, then adds the new id,
		// leaving a set of one.
		if(m_lastTrackedExceptions.size() > 20)
		{
			cleanup();
		}

		m_lastTrackedExceptions.add(trackedException);

		getSettingsProvider().addList(AnalyticsSettingsKey.LAST_TRACKED_EXCEPTIONS, trackedException);
	}

	/**
	 * Synchronized so that the contains check, saveReport and saveLastException run as one step
	 * for concurrent crash callers.
	 */
	public synchronized void trackApplicationCrash(String applicationCrashId, Throwable throwable,
												   Map<String, Object> additionalProperties)
	{
		LastTrackedException trackedException = new LastTrackedException(applicationCrashId);

		// A crash id is reported only once while it stays in the set.
		if(getReportingConfiguration().isEnabledExceptionsTracking() && !m_lastTrackedExceptions.contains(trackedException))
		{
			saveReport(applicationCrashId,
					new CharonExceptionsBuilder(getMetadataBuilder(), getDeviceId()).createExceptionReport(applicationCrashId, generateStackTrace(throwable), false,
							additionalProperties),
					CharonFile.AnalyticsSubtype.EXCEPTIONS);

			saveLastException(trackedException);
		}
		else if(!isInitializationFinished())
		{
			// Reached when tracking is off or the id is a duplicate, but only before
			// initialization finishes; the crash is then passed to
			// CriticalFailureHandler.logErrorToFile instead.
			CriticalFailureHandler.logErrorToFile(applicationCrashId, additionalProperties, throwable, false);
		}
	}

	public void trackApplicationDump(CharonFile.ApplicationDumpType crashReportType, File dump)
	{
		if(getReportingConfiguration().isEnabledExceptionsTracking())
		{
			// Dumps bypass saveReport and go straight to the storage module with their type.
			getEnvironment().getComponent(CharonStorageServiceModule.class).saveDumpReport(crashReportType, dump);
		}
	}

	public void trackBreakpadDump()
	{
		if(getReportingConfiguration().isEnabledExceptionsTracking())
		{
			List<File> nativeCrashes = getProvider(ReportingProvider.class).getBreakpadDumpsFiles();

			// Each dump file is handed to storage, which also removes the original file.
			for(File file : nativeCrashes)
			{
				getEnvironment().getComponent(CharonStorageServiceModule.class)
						.saveDumpReportAndRemoveOriginalFile(CharonFile.ApplicationDumpType.BREAKPAD_DUMP, file);
			}

			if(!nativeCrashes.isEmpty())
			{
				// One event is sent however many dumps were found. Because trackException keys on
				// the event's string form, an identical event is suppressed while it remains in
				// the set.
				trackException(new AnalyticsEvent("Breakpad crash occurred"));
			}
		}
	}

	public void trackEcpDump(EcpErrorInfo errorInfo)
	{
		// The dedup key is the ECP error alone, while the report id below also holds the command
		// id. The same error from another command is therefore not reported again.
		LastTrackedException trackedException = new LastTrackedException(errorInfo.getEcpError());

		if(getReportingConfiguration().isEnabledEcpDumpsTracking() && !m_lastTrackedExceptions.contains(trackedException))
		{
			saveReport(errorInfo.getCommandId() + "-" + errorInfo.getEcpError(),
					new CharonExceptionsBuilder(getMetadataBuilder(), getDeviceId()).createEcpDumpReport(errorInfo), CharonFile.AnalyticsSubtype.EXCEPTIONS);

			saveLastException(trackedException);
		}
	}

	public void trackException(AnalyticsEvent exceptionEvent)
	{
		// The event's toString is the dedup key, so events that render to the same text count as
		// one.
		String uniqueExceptionId = exceptionEvent.toString();
		LastTrackedException trackedException = new LastTrackedException(uniqueExceptionId);

		if(getReportingConfiguration().isEnabledExceptionsEventsTracking() && !m_lastTrackedExceptions.contains(trackedException))
		{
			saveReport(exceptionEvent.getName(), new CharonExceptionsBuilder(getMetadataBuilder(), getDeviceId()).createExceptionEventReport(exceptionEvent),
					CharonFile.AnalyticsSubtype.EXCEPTIONS);

			saveLastException(trackedException);
		}
	}

	public void trackUnhandledExceptions()
	{
		List<String> errors = CriticalFailureHandler.getStoredErrorLogs();

		if(errors != null)
		{
			for(String error : errors)
			{
				String errorText = Tools.readTextFile(error);
				if(!StringUtils.isNullOrEmpty(errorText))
				{
					// Stored log: code;;;version;;;stacktrace[;;;fatal[;;;key;,;value,,,key;,;value...]]
					String[] values = errorText.split(";;;");

					// For example, "E12;;;5.1;;;trace" gives isFatal true because the fourth field
					// is missing. "E12;;;5.1;;;trace;;;false;;;a;,;1,,,b" gives isFatal false and
					// properties {a=1}, and "b" is dropped because it has no key/value separator.
					if(values.length >= 3)
					{
						String errorCode = values[0];
						String appVersion = values[1];
						String stacktrace = values[2];
						boolean isFatal = values.length < 4 || Boolean.parseBoolean(values[3]);
						Map<String, Object> additionalProperties = new HashMap<>();
						if(values.length > 4)
						{
							String[] properties = values[4].split(",,,");
							for(String property : properties)
							{
								String[] splitProperty = property.split(";,;");
								if(splitProperty.length >= 2)
								{
									additionalProperties.put(splitProperty[0], splitProperty[1]);
								}
							}

						}

						String currentAppVersion = BuildInfo.getBuildVersion();
						// A log is reported only when it came from the current build version, has
						// a non-empty code, and differs from the last critical error stored in
						// settings.
						if(currentAppVersion.equals(appVersion) && !StringUtils.isNullOrEmpty(errorCode) && !errorCode
								.equals(SettingsHelper.get(AnalyticsSettingsKey.LAST_CRITICAL_ERROR)))
						{
							LastTrackedException trackedException = new LastTrackedException(errorCode);

							if(!m_lastTrackedExceptions.contains(trackedException))
							{
								saveReport(errorCode, new CharonExceptionsBuilder(getMetadataBuilder(), getDeviceId())
										.createExceptionReport(errorCode, stacktrace, isFatal, additionalProperties), CharonFile.AnalyticsSubtype.EXCEPTIONS);

								saveLastException(trackedException);
							}
						}
						// The debug event and LAST_CRITICAL_ERROR are written for every parsed
						// log, even when it was not reported, so a following log with the same
						// code is skipped.
						DebugEventsHelper.logDebugEvent(CriticalCrashesDebugMonitor.class, errorCode, stacktrace);
						SettingsHelper.set(AnalyticsSettingsKey.LAST_CRITICAL_ERROR, errorCode);
					}
				}

				// The log file is removed whether or not it could be read, parsed or reported, so
				// an unusable log is processed only once.
				CriticalFailureHandler.removeStoredErrorLog(error);
			}
		}
	}
}
