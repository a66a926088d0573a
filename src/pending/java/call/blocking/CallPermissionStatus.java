package call.blocking;

import cp0.p_2;

/**
 * Permission availability plus a count and an observable stream.
 */
public interface CallPermissionStatus {

    public enum Availability {
        AVAILABLE,
        PERMISSION_NEEDED;

        public static Availability[] all() {
            return new Availability[] { AVAILABLE, PERMISSION_NEEDED };
        }
    }

    Availability getAvailability();

    int getCount();

    p_2 observe();
}
