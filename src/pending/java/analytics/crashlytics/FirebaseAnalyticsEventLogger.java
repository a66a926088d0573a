package analytics.crashlytics;

import android.os.Bundle;

import logging.DebugLogger;

/** Handler used without Firebase Analytics: it only notes that the event is skipped. */
public class FirebaseAnalyticsEventLogger implements AnalyticsEventLogger {


  @Override
  public void logEvent(String name, Bundle bundle) {
    // The event name and bundle are ignored; only a debug message is written.
    DebugLogger.getInstance().debug("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
