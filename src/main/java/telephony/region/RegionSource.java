package telephony.region;

import app.credentials2.CountryCode;

public interface RegionSource {

    /**
     * Returns the region code based on the user's locale setting, or null.
     */
    CountryCode localeRegion();

    /**
     * Returns the region code of the SIM card, or null.
     */
    CountryCode simRegion();
}
