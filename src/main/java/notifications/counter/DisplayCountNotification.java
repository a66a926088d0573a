/*
 * Adds one setting to the daily statistics report: the number of notifications displayed since the
 * last report. The count is read from DisplayCounter and then reset to zero, so each report covers
 * a fresh period.
 */
package notifications.counter;

import com.quanorix.commoncore.core.daily_statistics.DailyStatistics;
import com.quanorix.commoncore.core.daily_statistics.DailyStatisticsBuilder;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

public class DisplayCountNotification extends DailyStatistics {
   public final DisplayCounter counter;

   public DisplayCountNotification(DisplayCounter counter) {
      this.counter = counter;
   }

   @Override
   public void buildDailyStatistics(DailyStatisticsBuilder builder) {
      // blockingGet blocks the calling thread until both the read and the reset finish. For
      // example, a count of 7 gives the setting value "7" and leaves the stored count at 0.
      builder.setCategory("NOTIFICATIONS").addSetting("Daily notification display count",
            String.valueOf(((Single<Integer>) counter.observeCount()).flatMap(DisplayCountNotification.this::buildCountState).blockingGet()));
   }

   /** Resets the counter, then emits the count read before the reset. */
   public final SingleSource buildCountState(Integer count) {
      return counter.resetCount().andThen(Single.just(count));
   }
}
