/*
 * Pairs a provider name with the LocationRequestConfig describing the request; the config is fixed
 * at construction, while provider stays publicly assignable.
 */
package location;

import app.guard.LocationRequestConfig;

public class LocationRequest2 {

    public final LocationRequestConfig config;

    public String provider;


    public LocationRequest2(String provider, LocationRequestConfig config) {

        this.config = config;
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    public LocationRequestConfig getConfig() {
        return config;
    }

}
