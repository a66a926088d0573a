/*
 * Abstract base that declares the provider contract without implementing it, leaving
 * getForegroundInfo to subclasses.
 */
package app.notify;

public abstract class ForegroundNotificationBase implements ForegroundInfoProvider {
}
