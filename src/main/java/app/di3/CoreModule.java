/*
 * Builds a new ConfigProvider with no arguments on every call.
 */
package app.di3;

import threading.ConfigProvider;

public final class CoreModule {
  
  public final ConfigProvider provideCore(
  
  )
  {
    return new ConfigProvider(

    );
  }
  
}
