package com.quanorix.commontools.core.components;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.quanorix.framework.android.BuildInfo;
import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the errors that the application could not report in files of its own folder, one file per
 * error, until ExceptionReportingHandler reports and removes them. A stored error is a pending
 * failure. A log holds: code;;;version;;;stacktrace;;;fatal;;;key;,;value,,,key;,;value...
 */
public class CriticalFailureHandler {

	public static final String ERROR_LOGS_FOLDER = "javacrash";
	public static final long KILL_DELAY_MS = 4000L;

	public static Context m_context;

	/**
	 * Stores every uncaught exception as a fatal error before the previous handler gets it.
	 */
	public static void init(Application application) {
		m_context = application;
		final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
			logErrorToFile(throwable.getClass().getName(), null, throwable, true);
			if (previousHandler != null) {
				previousHandler.uncaughtException(thread, throwable);
			}
		});
	}

	public static File getErrorLogsFolder() {
		File folder = new File(m_context.getFilesDir(), ERROR_LOGS_FOLDER);
		folder.mkdirs();
		return folder;
	}

	public static void logErrorToFile(String errorCode, Map<String, Object> additionalProperties, Throwable throwable, boolean isFatal) {
		StringWriter stacktrace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stacktrace));
		StringBuilder properties = new StringBuilder();
		if (additionalProperties != null) {
			for (Map.Entry<String, Object> property : additionalProperties.entrySet()) {
				properties.append(property.getKey()).append(";,;").append(property.getValue()).append(",,,");
			}
		}
		String log = errorCode + ";;;" + BuildInfo.getBuildVersion() + ";;;" + stacktrace + ";;;" + isFatal + ";;;" + properties;
		FileUtils.createFile(new File(getErrorLogsFolder(), "error_" + System.nanoTime()).getAbsolutePath(), log);
	}

	/**
	 * @return paths of the stored error logs
	 */
	public static List<String> getStoredErrorLogs() {
		List<String> logs = new ArrayList<>();
		for (File file : FileUtils.listFiles(getErrorLogsFolder().getAbsolutePath())) {
			logs.add(file.getAbsolutePath());
		}
		return logs;
	}

	public static void removeStoredErrorLog(String path) {
		FileUtils.removeFile(path);
	}

	public static boolean hasPendingFailure() {
		return !getStoredErrorLogs().isEmpty();
	}

	/**
	 * Ends the process after a while, so that the system starts it again.
	 */
	public static void killAppDelayed() {
		new Handler(Looper.getMainLooper()).postDelayed(() -> Process.killProcess(Process.myPid()), KILL_DELAY_MS);
	}
}
