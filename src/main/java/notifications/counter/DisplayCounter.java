/*
 * Keeps the displayed-notification count inside the AnalyticsPersistentData held by a
 * ReactiveStore. Reads map the stored value through current, and writes replace it with the copy
 * that increment or reset returns.
 */
package notifications.counter;

import app.analytics.settings.AnalyticsPersistentData;
import app.di6.ReactiveStore;
import com.quanorix.framework.android.IAndroidApi;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Counter of displayed notifications, exposed to reports. */
public final class DisplayCounter implements IAndroidApi {
   public final ReactiveStore source;

   public DisplayCounter(ReactiveStore source) {
      this.source = source;
   }

   /** Reads the current count. */
   public final Single observeCount() {
      // defaultIfEmpty makes the Single emit 0 when the store read yields no value.
      return source.read(it -> current((AnalyticsPersistentData) it)).defaultIfEmpty(0);
   }

   /** Increments the counter. */
   public final void recordDisplay() {
      // The update is subscribed here and not returned, so callers cannot wait for the increment
      // or see whether it failed.
      source.update(it -> increment((AnalyticsPersistentData) it)).subscribe();
   }

   /** Resets the counter to zero. */
   public final Completable resetCount() {
      // Unlike recordDisplay, this hands the Completable to the caller to subscribe, as
      // buildCountState does through andThen.
      return source.update(it -> reset((AnalyticsPersistentData) it));
   }

   public static AnalyticsPersistentData increment(AnalyticsPersistentData value) {
      // For example, a stored count of 4 is passed to copy as 5.
      return value.copy(value.getDisplayedNotifications() + 1);
   }

   public static Integer current(AnalyticsPersistentData value) {
      return value.getDisplayedNotifications();
   }

   public static AnalyticsPersistentData reset(AnalyticsPersistentData value) {
      return value.copy(0);
   }
}
