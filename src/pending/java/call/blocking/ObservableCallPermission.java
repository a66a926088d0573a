package call.blocking;

import cp0.p_2;

/**
 * Adds a separate stream for availability changes.
 */
public interface ObservableCallPermission extends CallPermissionStatus {
    p_2 observeAvailability();
}
