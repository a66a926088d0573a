package notifications.counter;

import app.stats.ReportBuilder;
import app.stats.ReportProvider;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

public class DisplayCountNotification extends ReportProvider {
   public final DisplayCounter counter;

   public DisplayCountNotification(DisplayCounter counter) {
      this.counter = counter;
   }

   @Override
   public void fill(ReportBuilder builder) {
      // Each report reads the count and then resets it, so a report shows only displays since the
      // previous report.
      builder.setSection("NOTIFICATIONS").addFuture("Daily notification display count",
            counter.observeCount().flatMap(DisplayCountNotification.this::buildCountState));
   }

   /** Resets the counter, then emits the count read before the reset. */
   public final SingleSource buildCountState(Integer count) {
      return counter.resetCount().andThen(Single.just(count));
   }
}
