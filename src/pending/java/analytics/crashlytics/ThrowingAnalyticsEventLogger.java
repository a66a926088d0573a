package analytics.crashlytics;

import android.os.Bundle;

import events.EventHandler;

/** Event logger whose logging is not available; every call throws. */
public class ThrowingAnalyticsEventLogger implements AnalyticsEventLogger {


  public ThrowingAnalyticsEventLogger(EventHandler handler) {

  }

  @Override
  public void logEvent(String name, Bundle bundle) {
    // throw null raises a NullPointerException, so no event is ever logged.
    throw null;
  }
}
