package com.quanorix.commoncore.androidapi;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Google Play on the device (written from its callers: the feature list, the location module and
 * providers, daily statistics).
 */
public class GooglePlay {

    public static class PlayServices {

        public static boolean isGooglePlayServicesAvailable() {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    ApplicationComponents.getApplicationContext()) == ConnectionResult.SUCCESS;
        }
    }
}
