package call.blocking;

import io.reactivex.rxjava3.core.Observable;

/**
 * Permission status that also exposes a separate raw Observable for availability.
 */
public interface ObservableCallPermission extends CallPermissionStatus {
    Observable observeAvailability();
}
