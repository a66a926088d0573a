/*
 * Contract for a permission status that reports whether a feature is available, a count, and a raw
 * Observable stream.
 */
package call.blocking;

import io.reactivex.rxjava3.core.Observable;

public interface CallPermissionStatus {

    public enum Availability {
        AVAILABLE,
        PERMISSION_NEEDED;

        /**
         * Returns a new array each call, AVAILABLE before PERMISSION_NEEDED.
         */
        public static Availability[] all() {
            return new Availability[] { AVAILABLE, PERMISSION_NEEDED };
        }
    }

    Availability getAvailability();

    int getCount();

    Observable observe();
}
