/*
 * Contract for a log sink that reports its type mask through getType and consumes LogData entries.
 */
package com.quanorix.logger;

import com.quanorix.logger.loggerv2.LogData;

public interface ILoggerProcessor {

  int getType();

  void processLog(LogData logData);
}
