package com.quanorix.framework.logger;

import android.content.Context;

import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.ILoggerProcessor;
import com.quanorix.logger.ILoggerReceiver;
import com.quanorix.logger.loggerv2.LogData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Service module which passes every received log to all registered {@link ILoggerProcessor} in the {@link #m_loggers}
 * list whose type matches. By default, exceptions during the log processing are ignored.
 */
public class LoggerServiceModule implements IServiceModule, ILoggerReceiver {

  /**
   * Logger list of logger processors. This service module will notify these processors by this logger. A
   * {@link CopyOnWriteArrayList} allows access from multiple threads.
   */
  public List<ILoggerProcessor> m_loggers = new CopyOnWriteArrayList<ILoggerProcessor>();

  /**
   * Indicates whether will rethrown exception thrown by any logger during the log processing.
   */
  public boolean m_throwExceptionOnError = false;

  public LoggerServiceModule() {
  }

  /**
   * Appends logger to the end of the list of all registered loggers.
   * 
   * @param logger logger to be added.
   */
  public void appendLogger(ILoggerProcessor logger) {
    m_loggers.add(logger);
  }

  @Override
  public void handleLog(LogData logData) {
    notifyLoggers(logData);
  }

  /**
   * Notifies all registered loggers.
   * 
   * @param logData to process
   */
  public final void notifyLoggers(LogData logData) {
    // Iterating the copy-on-write list walks a snapshot, so processors appended during dispatch
    // are not notified for this log.
    for (ILoggerProcessor processor : m_loggers) {
      final int logType = logData.getLogType();

      // Log type and processor type are bit masks. A processor receives the log when any bit is
      // shared, e.g. a processor type of 0b0110 matches log type 0b0010 but not 0b1000.
      if ((logType & processor.getType()) != 0) {
        try {
          processor.processLog(logData);
        }
        catch (Throwable throwable) {
          // By default a failing processor does not stop the others from receiving the log. When
          // rethrowing is enabled, the first failure aborts dispatch to the remaining processors.
          if (m_throwExceptionOnError) {
            throw throwable;
          }
        }
      }
    }
  }

  @Override
  public Context getApplicationContext() {
    return IServiceModule.super.getApplicationContext();
  }

  @Override
  public <T extends IComponent> T getComponent(Class<T> componentClass) {
    return IServiceModule.super.getComponent(componentClass);
  }

  @Override
  public IEnvironment getEnvironment() {
    return IServiceModule.super.getEnvironment();
  }

  @Override
  public <T extends IDirectAccessModule> T getModule(Class<T> moduleClass) {
    return IServiceModule.super.getModule(moduleClass);
  }

  @Override
  public <T extends IProvider> T getProvider(Class<T> providerClass) {
    return IServiceModule.super.getProvider(providerClass);
  }

  @Override
  public void onComponentDestroy() {
    // There is nothing to cleanup
  }

}
