/*
 * Answers telephony questions such as SIM state, roaming, mobile connection, airplane mode,
 * country and operator, using the injected platform services and PermissionChecker. Most queries
 * catch Throwable, log it and return a neutral default: false, an empty string or UNKNOWN.
 * isRoamingDataActive combines isRoaming with isMobileConnected and isDataRoamingEnabled2, and
 * getCountryCode falls back from the SIM country to the default locale. hashId joins an id's first
 * six characters with a hash and passes the bytes to vq0.d_2.f.k.
 */
package device2;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.ByteBuffer;
import java.util.Locale;

import app.apps2.PermissionChecker;

import com.quanorix.utilities.StringUtils;

import app.auth5.CryptoUtils;

import core.Component;

import com.quanorix.framework.settings.SettingsServiceModule;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class TelephonyInfo implements Component {
    /**
     * Last result of hasTelephonyFeature, shared by all instances. It stays null until a check
     * succeeds and is read only when a later check throws.
     */
    public static Boolean telephonySupported;
    public final ConnectivityManager connectivityManager;
    public final ContentResolver contentResolver;
    public final PermissionChecker permissions;
    public final SettingsServiceModule preferences;
    public final PackageManager packageManager;
    public final TelephonyManager telephonyManager;

    public enum SimState {
        ABSENT,
        UNKNOWN,
        READY,
        LOCKED;

        /**
         * Builds a new array in declaration order on each call, so callers may change it.
         */
        public static SimState[] getAll() {
            return new SimState[]{ABSENT, UNKNOWN, READY, LOCKED};
        }
    }

    public TelephonyInfo(PermissionChecker permission,
                         PackageManager packageManager,
                         TelephonyManager telephonyManager,
                         ConnectivityManager connectivityManager,
                         ContentResolver contentResolver,
                         SettingsServiceModule preferences) {
        this.permissions = permission;
        this.packageManager = packageManager;
        this.telephonyManager = telephonyManager;
        this.connectivityManager = connectivityManager;
        this.contentResolver = contentResolver;
        this.preferences = preferences;
    }

    /**
     * A null or empty id becomes a fifteen-digit fallback. The id needs at least six characters,
     * since substring(0, 6) throws on shorter ones. The buffer reserves six bytes for the prefix
     * plus the CryptoUtils.sha1Bytes result, so it assumes one byte per prefix character under the
     * platform charset.
     */
    public static String hashId(String id) {
        String value = id;
        if (StringUtils.isNullOrEmpty(value)) {
            value = "000000000000000";
        }
        byte[] hash = CryptoUtils.sha1Bytes(value);

        // First six characters of the id followed by its hash
        ByteBuffer buffer = ByteBuffer.allocate(6 + hash.length)
                .put(value.substring(0, 6).getBytes())
                .put(hash);

        return vq0.d_2.f.k(buffer.array(), 0, buffer.array().length);
    }

    public final TelephonyManager getTelephonyManager() {
        return this.telephonyManager;
    }

    /**
     * Any nonzero airplane_mode_on value means on, and a missing setting reads as 0. An error is
     * logged and gives false.
     */
    public boolean isAirplaneModeOn() {
        try {
            ContentResolver cr = this.contentResolver;
            return Settings.System.getInt(cr, "airplane_mode_on", 0) != 0;
        } catch (Throwable e) {
            Logger.asError().set(getClass()).set(e).log("a5a87d670e61c36a0f1baca4a292f539760ae74f93a769af2e254e8e7c2a5007");
            return false;
        }
    }

    /**
     * The right-hand checks run only while roaming; any exception, including one from
     * isDataRoamingEnabled2, is logged and gives false.
     */
    public boolean isRoamingDataActive() {
        try {
            return isRoaming() && (isMobileConnected() || isDataRoamingEnabled2());
        } catch (Throwable e) {
            Logger.asError().set(TelephonyInfo.class).set(e).log("eef16d2ae7fcfbb9c60f82e662a3cea9c654e249dae38951d75996e711dce7eb");
            return false;
        }
    }

    /**
     * From API 33 it asks TelephonyManager, which needs READ_BASIC_PHONE_STATE, and gives false
     * without it. Below 33 the global data_roaming setting must equal 1. It catches nothing
     * itself.
     */
    public final boolean isDataRoamingEnabled2() {
        if (33 <= Build.VERSION.SDK_INT) {
            if (this.permissions.isPermissionGranted("android.permission.READ_BASIC_PHONE_STATE")) {
                return getTelephonyManager().isDataRoamingEnabled();
            }
            return false;
        }
        return Settings.Global.getInt(this.contentResolver, "data_roaming", 0) == 1;
    }

    /**
     * Network type 0 is ConnectivityManager.TYPE_MOBILE. A lookup error is logged and treated as
     * no network, and a connecting network counts as connected.
     */
    public boolean isMobileConnected() {
        boolean connected;
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = this.connectivityManager.getNetworkInfo(0);
        } catch (Throwable e) {
            Logger.asError().set(TelephonyInfo.class).set(e).log("d8699ac10b1f015921a6d5344242a91b63c8f447b3c97a5ed229c6880ca884fe");
        }
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            connected = false;
        } else {
            connected = true;
        }
        return connected;
    }

    /**
     * Phone type 0 (PHONE_TYPE_NONE) or a null manager means no phone radio; errors give false.
     */
    public boolean hasPhoneType() {
        boolean result = false;
        try {
            TelephonyManager manager = getTelephonyManager();
            if (manager != null && manager.getPhoneType() != 0) {
                result = true;
            }
            return result;
        } catch (Throwable e) {
            Logger.asError().set(getClass()).set(e).log("8c171943739a21339e6aa61616ef945360ccceb65fd8c28fe492ec9143d8521a");
            return false;
        }
    }

    public boolean isDisabled() {
        return false;
    }

    /**
     * Phone type 1 is GSM, and an empty SIM country never cancels roaming. Example: a GSM SIM "de"
     * on network "de" reports false even when isNetworkRoaming says true. An error keeps the value
     * reached so far.
     */
    public boolean isRoaming() {
        boolean roaming = false;
        try {
            TelephonyManager manager = getTelephonyManager();
            if (manager != null) {
                roaming = manager.isNetworkRoaming();
                // A GSM phone in the country of its SIM is not treated as roaming
                if (roaming && manager.getPhoneType() == 1 && !manager.getSimCountryIso().equals("") && manager.getSimCountryIso().equals(manager.getNetworkCountryIso())) {
                    roaming = false;
                }
            } else {
                roaming = false;
            }
        } catch (Throwable e) {
            Logger.asError().set(TelephonyInfo.class).set(e).log("add0f9d77939115d751b693fe0d58a6e6c9883e33174ed2b9ef5c76e9881b9bd");
        }
        return roaming;
    }

    /**
     * LOCKED and UNKNOWN both count as not ready.
     */
    public boolean isSimReady() {
        return SimState.READY.equals(getSimState());
    }

    /**
     * Caches each successful check in telephonySupported. If PackageManager throws, it returns the
     * cached value with a verbose log, or false with an error log when nothing is cached yet.
     */
    public boolean hasTelephonyFeature() {
        boolean supported = false;
        try {
            boolean hasSystemFeature = this.packageManager.hasSystemFeature("android.hardware.telephony");
            telephonySupported = Boolean.valueOf(hasSystemFeature);
            return hasSystemFeature;
        } catch (Throwable e) {
            if (telephonySupported != null) {
                supported = telephonySupported.booleanValue();
                Logger.asType(Type.VERBOSE).set(TelephonyInfo.class).set(e).log("isSimSupported");
            } else {
                Logger.asError().set(TelephonyInfo.class).set(e).log("a2cc023448dddc8720589c0dbc40ae64727be2553941fefcd4668e93e8efe67c");
            }
            return supported;
        }
    }

    /**
     * Falls back to the default locale's country when the SIM country is null or empty, including
     * the empty string that getSimCountryIso2 returns on error.
     */
    public String getCountryCode() {
        String simCountryIso2 = getSimCountryIso2();
        if (StringUtils.isNullOrEmpty(simCountryIso2)) {
            simCountryIso2 = Locale.getDefault().getCountry();
        }
        return simCountryIso2;
    }

    /**
     * Returns an empty string, so getHashedId always reaches the fallback branch of hashId.
     */
    public String getDeviceId() {
        return "";
    }

    public String getSimCountryIso2() {
        try {
            return getTelephonyManager().getSimCountryIso();
        } catch (Exception e) {
            Logger.asError().set(TelephonyInfo.class).set(e).log("7ff891231d010a1af21568cca266cad99bf23a39ba7faf82bd128fd20127d91a");
            return "";
        }
    }

    public String getOperatorName() {
        String fallback = "";
        try {
            TelephonyManager manager = getTelephonyManager();
            return manager != null ? manager.getNetworkOperatorName() : fallback;
        } catch (Throwable e) {
            Logger.asError().set(getClass()).set(e).log("7a11df8e2bfeeb362de41770a4f59ec18d27f3b2a4ba1360d5ce43cde9e73512");
            return fallback;
        }
    }

    /**
     * Maps TelephonyManager codes: 1 (absent) to ABSENT, 2 and 3 (PIN or PUK required) to LOCKED,
     * and 5 (ready) to READY. Any other code, a null manager or an error gives UNKNOWN.
     */
    public SimState getSimState() {
        SimState simState = SimState.UNKNOWN;
        try {
            TelephonyManager manager = getTelephonyManager();
            if (manager != null) {
                int state = manager.getSimState();
                if (state == 1) {
                    return SimState.ABSENT;
                }
                if (state == 2 || state == 3) {
                    return SimState.LOCKED;
                }
                if (state == 5) {
                    return SimState.READY;
                }
                return simState;
            }
            return simState;
        } catch (Throwable e) {
            Logger.asError().set(TelephonyInfo.class).set(e).log("62e63a62bd0923ebd9866c66bf62aded65ca5c1120a112af2f318079d0e66fd0");
            return simState;
        }
    }

    public String getHashedId() {
        return hashId(getDeviceId());
    }
}
