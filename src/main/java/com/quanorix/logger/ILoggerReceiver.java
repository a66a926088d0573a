/*
 * Single-method contract for the object that receives each LogData the loggers build.
 */
package com.quanorix.logger;

import com.quanorix.logger.loggerv2.LogData;

public interface ILoggerReceiver {

  void handleLog(LogData logData);

}
