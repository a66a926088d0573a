/*
 * Contract for anything that can supply a foreground notification.
 */
package app.notify;

public interface ForegroundInfoProvider {
   ForegroundNotification getForegroundInfo();
}
