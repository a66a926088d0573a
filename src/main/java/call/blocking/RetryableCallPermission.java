package call.blocking;

import io.reactivex.rxjava3.core.Observable;

/**
 * Permission status that also exposes a raw Observable stream for retries.
 */
public interface RetryableCallPermission extends CallPermissionStatus {
    Observable observeRetry();
}
