/*
 * Works out the log directories from the app's private files directory, with a static path that
 * can replace the debug one.
 */
package app.di4;

import android.content.Context;

import com.quanorix.utilities.StringUtils;

import java.io.File;

public class LogsDirectoryProvider {
  // When set, overrides the default debug logs directory.
  public static String logsPath;

  public LogsDirectoryProvider() {
  }

  /**
   * Example: with logsPath unset and a files directory of /data/app/files, the result is
   * /data/app/files/debug_logs, because File drops the trailing separator. logsPath is read on
   * each call, so a change takes effect on the next call.
   */
  public File getDebugLogsDirectory(Context context) {
    return !StringUtils.isNullOrEmpty(logsPath) ? new File(logsPath) : new File(context.getFilesDir().getAbsolutePath() + File.separator + "debug_logs" + File.separator);
  }

  public File getFilesDirectory(Context context) {
    return new File(context.getFilesDir().getAbsolutePath());
  }
}
