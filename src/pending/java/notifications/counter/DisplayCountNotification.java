package notifications.counter;

import app.stats.ReportBuilder;
import app.stats.ReportProvider;

import cp0.a0_2;
import cp0.w_2;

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
            counter.observeCount().t(DisplayCountNotification.this::buildCountState));
   }

   /** Resets the counter, then emits the count read before the reset. */
   public final a0_2 buildCountState(Integer count) {
      return counter.resetCount().g(w_2.z(count));
   }
}
