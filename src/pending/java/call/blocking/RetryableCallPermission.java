package call.blocking;

import cp0.p_2;

/**
 * Adds a separate stream for retry events.
 */
public interface RetryableCallPermission extends CallPermissionStatus {
    p_2 observeRetry();
}
