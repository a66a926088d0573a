/*
 * Outcome of one LocationRequest2: a status, the location found and a failure reason, with the
 * three-argument constructor defaulting the reason to NOT_FAILED. toString prints status, the
 * request's config, location and reason, so request must be non-null there.
 */
package location;

import com.quanorix.utilities.StringUtils;
import com.quanorix.commoncore.common.entities.DeviceLocation;

public class LocationResult2 {

    public final LocationRequest2 request;

    public final Status2 status;

    public final DeviceLocation location;

    public final FailureReason failure;


    public LocationResult2(LocationRequest2 request, Status2 status, DeviceLocation location, FailureReason error) {

        this.request = request;
        this.status = status;
        this.location = location;
        this.failure = error;
    }

    public LocationResult2(LocationRequest2 request, Status2 status, DeviceLocation location) {

        this(request, status, location, FailureReason.NOT_FAILED);
    }

    public DeviceLocation getLocation() {
        return location;
    }

    public LocationRequest2 getRequest() {
        return request;
    }

    @Override
    public String toString() {

        return StringUtils.format(false,
                "%s Requested:%s Found:%s Error:%s",
                status, request.getConfig(), location, failure);
    }


    public static enum Status2 {

        OK,

        TIMEOUT,

        FAILED
    }

    /**
     * Why a request failed; the constructors do not check that it agrees with the status.
     */
    public static enum FailureReason {

        GPS_DISABLED,

        NETWORK_LOCATION_DISABLED,

        LOCATION_PERMISSION_MISSING,

        PLAY_SERVICES_MISSING,

        UNKNOWN,

        /**
         * Reason filled in by the constructor that takes no error argument.
         */
        NOT_FAILED
    }
}
