package analytics.crashlytics;

import android.os.Bundle;

/** Receives analytics events by name, each with a bundle of parameters. */
public interface AnalyticsEventLogger {
  /**
   * Logs an app event.
   *
   * @param name Name of the event
   * @param bundle Any contextual data you wish to provide
   */
  public void logEvent(String name, Bundle bundle);
}
