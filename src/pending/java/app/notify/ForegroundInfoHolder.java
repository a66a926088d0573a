/*
 * Hands out a stored foreground notification and runs the lifecycle check before returning it. A
 * null notification goes to Failures.fail instead, the check is skipped, and null is returned if
 * that call returns.
 */
package app.notify;

import errors.Failures;
import lifecycle.LifecycleChecker;

public final class ForegroundInfoHolder implements ForegroundInfoProvider {
   public final ForegroundNotification foregroundInfo;
   public final LifecycleChecker lifecycleChecker;

   public ForegroundInfoHolder(ForegroundNotification foregroundInfo, LifecycleChecker lifecycleChecker) {
      super();
      this.foregroundInfo = foregroundInfo;
      this.lifecycleChecker = lifecycleChecker;
   }

   @Override
   public ForegroundNotification getForegroundInfo() {
      ForegroundNotification fg = this.foregroundInfo;
      if (fg == null) {
         Failures.fail("Required value was null.");
         return null;
      } else {
         this.lifecycleChecker.check();
         return fg;
      }
   }
}
