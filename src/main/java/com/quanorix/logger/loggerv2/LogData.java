package com.quanorix.logger.loggerv2;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of data that contains all the data passed to {@link com.quanorix.logger.loggerv2.Logger}
 * <p/>
 * Use {@link com.quanorix.logger.loggerv2.LogData#getMessageWithProperties()} to get
 * message including all the data - message and custom properties.
 *
 */
public class LogData {


  public Class<?> m_clazz;
  public int m_type;
  public String m_message;
  public Throwable m_throwable;
  public Map<String, Object> m_customProperties;

  /**
   * Not public because instantiation through {@link Builder} is appropriate
   */
  private LogData() {
    // The map is created here and never replaced by this class, so getMessageWithProperties always
    // receives a non-null map unless the public field is reassigned.
    m_customProperties = new HashMap<>();
  }

  /**
   * Implementation of {@link com.quanorix.logger.loggerv2.LogData.Builder}
   */
  public static class Builder {
    /**
     * build() returns this same instance every time, so set calls made after build() change a
     * LogData that was already handed out.
     */
    public LogData m_logData;

    public Builder(int type) {
      m_logData = new LogData();
      m_logData.m_type = type;
    }

    public LogData build() {
      return m_logData;
    }

    public Builder set(Class<?> clazz) {
      this.m_logData.m_clazz = clazz;
      return this;
    }

    public Builder set(Throwable throwable) {
      this.m_logData.m_throwable = throwable;
      return this;
    }

    public Builder set(String message) {
      this.m_logData.m_message = message;
      return this;
    }

    /**
     * Setting an existing key again replaces the earlier value.
     */
    public Builder set(String key, Object value) {
      this.m_logData.m_customProperties.put(key, value);
      return this;
    }
  }

  /**
   * originalMessage must not be null, because the StringBuilder constructor throws
   * NullPointerException on it. Example: "Failed" with {code=5} gives "Failed: code - 5, ".
   * HashMap order is unspecified.
   */
  public static String getMessageFromProperties(String originalMessage, Map<String, Object> properties) {
    StringBuilder result = new StringBuilder(originalMessage);
    if (properties != null && !properties.isEmpty()) {
      result.append(": ");
      for (Map.Entry<String, Object> entry : properties.entrySet()) {
        result.append(entry.getKey());
        result.append(" - ");
        result.append(entry.getValue());
        result.append(", ");
      }
      return result.toString();
    }
    return result.toString();
  }

  public Class<?> getClazz() {
    return m_clazz;
  }

  public int getLogType() {
    return m_type;
  }

  public String getMessage() {
    return m_message;
  }

  /**
   * Creates a message containing log message, and also all the properties in simple format.
   *
   * @return String containing message with all the custom properties.
   */
  public String getMessageWithProperties() {
    return getMessageFromProperties(m_message, m_customProperties);
  }

  public Map<String, Object> getProperties() {
    return m_customProperties;
  }

  public Throwable getThrowable() {
    return m_throwable;
  }
}
