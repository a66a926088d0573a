/*
 * Writes log entries to Android logcat under a tag fixed at construction. Each entry is filtered
 * by a bit mask of Type flags.
 */
package com.quanorix.logger;

import android.util.Log;

import com.quanorix.logger.loggerv2.LogData;

public class LogcatLogProcessor implements ILoggerProcessor {
  public final int m_type;
  public final String m_logcatTag;

  public LogcatLogProcessor(int mask, String tag) {
    m_type = mask;
    m_logcatTag = tag;
  }

  @Override
  public int getType() {
    return m_type;
  }

  @Override
  public void processLog(LogData logData) {

    int logDataType = logData.getLogType();
    String message = logData.getMessageWithProperties();

    // An entry is dropped unless it shares a bit with the mask. ERROR wins over WARNING, and any
    // other match goes to debug without its throwable. For example, mask ALL with type
    // NATIVE_ERROR (0x30) has the ERROR bit and goes to Log.e.
    if ((m_type & logDataType) != 0) {
      if ((logDataType & Type.ERROR) != 0) {
        Log.e(m_logcatTag, message, logData.getThrowable());
      } else if ((logDataType & Type.WARNING) != 0) {
        Log.w(m_logcatTag, message, logData.getThrowable());
      } else {
        Log.d(m_logcatTag, message);
      }
    }
  }
}
