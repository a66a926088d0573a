/*
 * Pairs a request with its start time and answers timing questions from the request's config.
 */
package location;

public class TimedRequest {

    public final LocationRequest2 request;

    public final long startTime;


    public TimedRequest(LocationRequest2 request, long startTime) {

        this.request = request;
        this.startTime = startTime;
    }

    public LocationRequest2 getRequest() {
        return request;
    }

    public long getTimeoutMillis() {
        return request.getConfig().getMaxTime();
    }

    public int getRetryLimit() {
        return request.getConfig().getMinAccuracy();
    }

    /**
     * Example: start 1000 and max time 5000 make it expired from now = 6000 on.
     */
    public boolean isExpired(long now) {

        return now >= startTime + request.getConfig().getMaxTime();
    }

    /**
     * Uses the absolute gap, so a now that lies before startTime by the timeout also counts.
     */
    public boolean isOutsideWindow(long now) {

        return Math.abs(now - startTime) >= request.getConfig().getTimeout();
    }
}
