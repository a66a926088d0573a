/*
 * Builds a space-separated message from a class name and arguments, keeps the last throwable, and
 * hands a LogData to the static receiver set by setLoggerReceiver. The receiver is shared static
 * state; while it is null, log still builds the text but sends nothing. Each level helper routes
 * to the four-argument log with a Type flag.
 */
package com.quanorix.logger;

import com.quanorix.logger.loggerv2.LogData;

import java.util.Map;

/**
 * Logger builds log data and passes it to the registered ILoggerReceiver instance
 */
@Deprecated
public class Logger {

  public static String EMPTY_SPACE = " ";
  public static String NULL_STRING = "NULL";
  public static String EMPTY_STRING = "";

  public static ILoggerReceiver m_loggerReceiver;

  public static void setLoggerReceiver(ILoggerReceiver loggerReceiver) {
    m_loggerReceiver = loggerReceiver;
  }

  public static void appendParam(StringBuilder sb, Object param) {
    // Each part is followed by a space, so messages end with a trailing space; a null part is
    // written as "NULL".
    sb.append(param == null ? NULL_STRING : param.toString());
    sb.append(EMPTY_SPACE);
  }

  public static void appendClassName(StringBuilder sb, Class<?> clazz) {
    if (clazz != null) {
      String className = clazz.getSimpleName();
      // Anonymous classes have an empty simple name, so the full name is used instead.
      appendParam(sb, EMPTY_STRING.equals(className) ? clazz.getName() : className);
    }
  }

  public static void log(int logType, Class<?> clazz, Object... args) {
    // The null binds to the properties parameter, and args pass through as the same array.
    log(logType, clazz, null, args);
  }


  public static void log(int logType, Class<?> clazz, Map<String, Object> properties, Object... args) {
    StringBuilder sb = new StringBuilder();
    appendClassName(sb, clazz);

    Throwable lastThrowable = null;
    // Throwables are kept out of the text, and only the last one survives. Object[] arguments are
    // flattened one level. Example: class Foo with args ("copy", {1, null}, ex) gives "Foo copy 1
    // NULL " with throwable ex.
    for (Object arg : args) {
      if (arg instanceof Throwable) {
        lastThrowable = (Throwable) arg;
      } else if (arg instanceof Object[]) {
        Object[] objArr = (Object[]) arg;
        for (Object obj : objArr) {
          appendParam(sb, obj);
        }
      } else {
        appendParam(sb, arg);
      }
    }

    if (m_loggerReceiver != null) {

      boolean hasStack = (Type.ERROR & logType) != 0;

      LogData.Builder builder = new LogData.Builder(logType);
      builder.set(sb.toString());
      // An error with no throwable gets a fresh Throwable, so the call stack is still recorded.
      builder.set(hasStack && lastThrowable == null ? new Throwable() : lastThrowable);
      if (properties != null) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
          builder.set(entry.getKey(), entry.getValue());
        }
      }

      LogData logData = builder.build();
      m_loggerReceiver.handleLog(logData);
    }
  }

  public static void verbose(Class<?> clazz, Object... args) {
    log(Type.VERBOSE, clazz, args);
  }

  public static void warning(Class<?> clazz, Object... args) {
    log(Type.WARNING, clazz, args);
  }

  public static void warning(Class<?> clazz, Throwable throwable) {
    // The throwable's message becomes the text; a null message is written as "NULL".
    log(Type.WARNING, clazz, throwable.getMessage(), throwable);
  }

  public static void warning(Class<?> clazz, String message, Throwable throwable) {
    log(Type.WARNING, clazz, message, throwable);
  }

  public static void error(Class<?> clazz, String message) {
    // A new Exception records the caller's stack for a message-only error.
    log(Type.ERROR, clazz, message, new Exception());
  }

  public static void error(Class<?> clazz, Object... args) {
    log(Type.ERROR, clazz, args);
  }

  public static void error(Class<?> clazz, Throwable throwable) {
    log(Type.ERROR, clazz, throwable.getMessage(), throwable);
  }

  public static void error(Class<?> clazz, String message, Throwable throwable) {
    log(Type.ERROR, clazz, message, throwable);
  }

  public static void error(Class<?> clazz, String message, Map<String, Object> properties, Throwable throwable) {
    // Properties go before the message, so they become LogData entries rather than text.
    log(Type.ERROR, clazz, properties, message, throwable);
  }
}
