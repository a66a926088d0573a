package com.quanorix.logger.loggerv2;

import com.quanorix.logger.ILoggerReceiver;
import com.quanorix.logger.Type;

/**
 * Implementation of logger that passes the log data to the available receiver
 * 
 * Note: Receiver should be always available
 *
 */
public class Logger {
  /**
   * This receiver is shared by every Logger. log() calls it without a null check, so
   * setLoggerReceiver must run before the first log call.
   */
  public static ILoggerReceiver m_loggerReceiver;

  /**
   * Each Logger owns one builder. Calling log() twice on the same Logger sends the same LogData
   * object with the properties collected so far.
   */
  public LogData.Builder m_logDataBuilder;

  public Logger(int logType) {
    m_logDataBuilder = new LogData.Builder(logType);
  }

  public static Logger asError() {
    return Logger.asType(Type.ERROR);
  }

  public static Logger asType(int logType) {
    return new Logger(logType);
  }

  public static Logger asWarn() {
    return Logger.asType(Type.WARNING);
  }

  public static void setLoggerReceiver(ILoggerReceiver loggerReceiver) {
    m_loggerReceiver = loggerReceiver;
  }

  /**
   * Call to logger used for sending the log request to the receiver.
   * Custom properties set before are passed along with the message.
   *
   * @param message Message for the log. {@link com.quanorix.logger.loggerv2.LogData#getMessage()}
   *                {@link com.quanorix.logger.loggerv2.LogData#getMessageWithProperties()}
   */
  public void log(String message) {
    m_loggerReceiver.handleLog(m_logDataBuilder.set(message).build());
  }

  public Logger set(Class<?> clazz) {
    m_logDataBuilder.set(clazz);
    return this;
  }

  public Logger set(Throwable throwable) {
    m_logDataBuilder.set(throwable);
    return this;
  }

  public Logger set(String key, Object value) {
    m_logDataBuilder.set(key, value);
    return this;
  }

}
