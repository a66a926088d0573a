/*
 * Points the legacy Logger and the loggerv2 Logger at the same receiver in one call.
 */
package com.quanorix.logger;

public class LoggerInitializer {
  public static void initLoggerReceiver(ILoggerReceiver receiver) {
    Logger.setLoggerReceiver(receiver);
    com.quanorix.logger.loggerv2.Logger.setLoggerReceiver(receiver);
  }
}
