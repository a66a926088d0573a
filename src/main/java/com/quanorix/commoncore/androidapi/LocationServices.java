package com.quanorix.commoncore.androidapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

/**
 * LocationServices access to Location resources provided by Android
 */
public class LocationServices extends DestroyableComponent implements IAndroidApi {

    public final Context getApplication() {
        return ApplicationComponents.getApplicationContext();
    }

    /**
     * Is GPS provider available.
     *
     * @return true is GPS location provider available
     */
    public boolean isGpsAvailable() {
        boolean hasGPS = false;
        try {
            // This is the system feature name for GPS hardware. A failed query is logged and
            // reported as false.
            final String gpsFeature = "android.hardware.location.gps";
            final android.content.pm.PackageManager packageManager = getApplication().getPackageManager();
            hasGPS = packageManager.hasSystemFeature(gpsFeature);

        } catch (Exception e) {
            Logger.error(LocationServices.class, "isGpsEnabled()", e);
        }

        return hasGPS;
    }

    /**
     * Checks state of the GPS provider.
     *
     * @return true if provider enabled, otherwise returns false.
     */
    public boolean isGpsEnabled() {
        // False is returned both when the location service is missing and when the query throws.
        boolean gpsProviderEnabled = false;

        String provider = LocationManager.GPS_PROVIDER;

        try {
            LocationManager locationManager = (LocationManager) getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                gpsProviderEnabled = locationManager
                        .isProviderEnabled(provider);
            }

        } catch (Exception e) {
            Logger.error(LocationServices.class, "isGpsEnabled()", e);
        }

        return gpsProviderEnabled;
    }

    /**
     * Set state of the GPS provider.
     *
     * @param enabled true for enable GPS provider, otherwise false
     */
    public void setGpsEnabled(boolean enabled) {

        try {
            // The provider name is matched as a substring of the comma-separated
            // LOCATION_PROVIDERS_ALLOWED list.
            final String gpsProviderId = "gps";

            // A null setting makes contains() throw, which ends in the catch below without sending
            // anything.
            String statusResult = Settings.Secure.getString(getApplication().getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            // Broadcast only when the current state differs from the requested one. The intent
            // carries no on/off value, so sending it when the states already match would not set
            // the requested state.
            if ((!statusResult.contains(gpsProviderId) && enabled)
                    || (statusResult.contains(gpsProviderId) && !enabled)) {
                final Intent intent = new Intent();

                // The intent targets the system Settings app widget provider. The data Uri is
                // passed exactly as written.
                intent.setClassName("com.android.settings",
                        "com.android.settings.widget.SettingsAppWidgetProvider");
                intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
                intent.setData(Uri.parse("3"));
                getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            Logger.warning(LocationServices.class,
                    "setGPSEnabled()", e);
        }
    }

    /**
     * Checks is exists available Network Location provider.
     *
     * @return true if Network Location provider exists, otherwise returns false.
     */
    public boolean isNetworkLocationAvailable() {
        boolean netLocationExist = false;

        try {
            // This is the system feature name for network-based location. A failed query is
            // reported as false.
            final String gpsFeature = "android.hardware.location.network";
            final android.content.pm.PackageManager packageManager = getApplication().getPackageManager();
            netLocationExist = packageManager.hasSystemFeature(gpsFeature);
        } catch (Exception e) {
            Logger.error(LocationServices.class, "isNetworkLocationAvailable()", e);
        }

        return netLocationExist;
    }

    /**
     * Checks state of the Network Location provider.
     *
     * @return true if provider enabled, otherwise returns false.
     */
    public boolean isNetworkLocationEnabled() {
        // False is returned when the location service is missing or the query throws.
        boolean networkProviderEnabled = false;
        String provider = LocationManager.NETWORK_PROVIDER;

        try {
            LocationManager locationManager = (LocationManager) getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                networkProviderEnabled = locationManager.isProviderEnabled(provider);
            }
        } catch (Exception e) {
            Logger.error(LocationServices.class,
                    "isNetworkLocationEnabled()", e);
        }

        return networkProviderEnabled;
    }

    /**
     * Checks allowed state of mocked locations in device settings
     *
     * @return true if service allows mocked locations, otherwise returns false.
     */
    public boolean areMockedLocationsAllowed() {
        // From API 23 the setting is not read and the method always returns false. Below that,
        // only the exact value "1" counts as allowed; a null or any other value gives false.
        boolean accepted = false;
        try {
            final String mockedLocationsAllowed = "1";
            if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
                accepted = mockedLocationsAllowed
                        .equals(Settings.Secure.getString(getApplication().getContentResolver(),
                                Settings.Secure.ALLOW_MOCK_LOCATION));
            }
        } catch (Throwable e) {
            Logger.error(LocationServices.class, "areMockedLocationsAllowed()", e);
        }

        return accepted;
    }

    /**
     * Is location received from mock provider?
     *
     * @param location Location.
     * @return true, if location is from mock provider
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean isFromMockProvider(Location location) {
        // Before API 18 a Location cannot report its own origin. There, the device-wide setting
        // stands in, and every location counts as mocked whenever mock locations are allowed.
        return Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)
                ? location.isFromMockProvider()
                : areMockedLocationsAllowed();
    }

    /**
     * Sets the location mode in system setting to disable or enable GPS
     *
     * @param mode value to set
     */
    @SuppressLint("NewApi")
    public void setLocationMode(int mode) {
        // -1 is what getLocationMode returns when no mode is known, so passing it back is a no-op.
        // Writing the setting goes through DeviceOwner and needs API 21.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP) && mode != -1) {
            try {
                ApplicationComponents.getAndroidApi(DeviceOwner.class).
                        setSecureSetting(Settings.Secure.LOCATION_MODE, String.valueOf(mode));
            } catch (Throwable e) {
                Logger.error(LocationServices.class, "setLocationMode()", e);
            }
        }
    }

    /**
     * Gets current settings of location
     *
     * @return mode value, if API < KK defined constant doesn't exists for mode setting (-1 will be
     * returned)
     */
    @SuppressLint("NewApi")
    public int getLocationMode() {
        // -1 is returned below API 19 and whenever reading the setting throws, for example when it
        // is absent.
        int mode = -1;
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.KITKAT)) {
            try {
                mode = Settings.Secure.getInt(ApplicationComponents.getApplicationContext()
                        .getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Throwable e) {
                Logger.error(LocationServices.class, "getCurrentLocationMode()", e);
            }
        }
        return mode;
    }

}
