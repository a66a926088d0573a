/*
 * Reads subscriber and SIM data from Android's telephony, connectivity, package and settings
 * services, covering identity, operator, SIM state, roaming, airplane mode and whether the device
 * has a radio. Most instance getters fetch a fresh TelephonyManager through getTelephonyManager,
 * catch every Throwable, log it, and return a default, which is empty, null, false, 0 or UNKNOWN
 * depending on the method. The IMSI flows from getIMSI, which tries the telephony service and then
 * getprop output, through getSafeIMSI, which gates on Android version and permission, into the
 * static hashIMSI. The removability flag is a PersistedValue whose provider calls getIMSI itself.
 * The static flag IS_SIM_SUPPORTED_CACHED is the only state shared across instances, and
 * getCountryFromImsi and hashIMSI need no instance.
 */
package com.quanorix.commoncore.androidapi;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.quanorix.commoncore.androidapi.common.PermissionDeniedException;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commoncore.core.library.PersistedValue;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.nio.ByteBuffer;

public class SubscriberIdentityModule extends DestroyableComponent implements IAndroidApi {

    /**
     * Static, so all instances share it; it stays null until isSimSupported completes a
     * PackageManager query, then holds the latest successful answer for a later failing query to
     * fall back on.
     */
    public static Boolean IS_SIM_SUPPORTED_CACHED = null;

    /**
     * Coarse SIM state returned by getSIMState; several platform states collapse into one value,
     * and any platform state the switch does not list is reported as UNKNOWN.
     */
    public enum SimState {
        ABSENT, UNKNOWN, READY, LOCKED
    }


    /**
     * Supplies the value stored under SettingKey.DEVICE_IS_SIM_REMOVABLE through provideValue;
     * isRemovableSim reads it only below Android 10, handing FALSE to getSafeValue as the
     * fallback.
     */
    public PersistedValue<Boolean> m_isSimRemovable = new PersistedValue<Boolean>(SettingKey.DEVICE_IS_SIM_REMOVABLE) {
        @Override
        public Boolean provideValue() throws PermissionDeniedException
        {
            // Missing READ_PHONE_STATE is signalled by throwing rather than by returning false,
            // leaving the fallback to whoever reads the PersistedValue.
            if (!PermissionsHelper.checkPermissions(permission.READ_PHONE_STATE)) {
                throw new PermissionDeniedException();
            }

            boolean removable = false;
            try {
                TelephonyManager telephonyManager = getTelephonyManager();
                // The SIM is first assumed removable whenever the device reports a non-empty
                // device ID; a null manager or a null or empty ID leaves false and skips the CDMA
                // check below.
                if (telephonyManager != null
                        && !StringUtils.isNullOrEmpty(telephonyManager.getDeviceId())) {
                    removable = true;
                }

                // Only CDMA phones get the IMSI prefix check. getIMSI returns an empty string
                // rather than null when nothing can be read, so equals can be called directly. For
                // example, a CDMA IMSI starting with 311 turns true back to false, while one
                // starting with 317 keeps it true.
                if (removable && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    // On a CDMA device, a SIM with a US Mobile Country Code (310 - 316) is considered not removable
                    String imsi = getIMSI();
                    if (!imsi.equals("") && (
                            imsi.startsWith("310") ||
                                    imsi.startsWith("311") ||
                                    imsi.startsWith("312") ||
                                    imsi.startsWith("313") ||
                                    imsi.startsWith("314") ||
                                    imsi.startsWith("315") ||
                                    imsi.startsWith("316")
                    )) {
                        removable = false;
                    }
                }
            } catch (Throwable ex) {
                // Any failure, including one thrown by getIMSI, is only logged; the flag keeps the
                // value it had reached, so an exception after the device-ID check still yields
                // true.
                Logger.error(getClass(), "provideValue() exception", ex);
            }

            return removable;
        }

    };

    /**
     * Reads info about IMSI from telephony manager, if it can't be read try it from system properties.
     *
     * @return IMSI
     */
    public String getIMSI() throws PermissionDeniedException
    {
        // The telephony source is tried first, and a PermissionDeniedException from it propagates
        // out, so without READ_PHONE_STATE the getprop fallback is never reached.
        String imsi = getIMSIFromTelephoneManager();
        if (imsi == null) {
            // Fall back to the shell getprop output
            imsi = getIMSIFromSystem();
        }
        // Turning null into an empty string lets callers, such as the removability provider, call
        // String methods on the result without a null check.
        if (imsi == null) {
            imsi = "";
        }

        Logger.verbose(SubscriberIdentityModule.class, "getIMSI: IMSI: ", imsi);
        return imsi;
    }

    /**
     * Unlike most getters here, a missing READ_PHONE_STATE is thrown as PermissionDeniedException
     * instead of producing a default. A null manager, a null subscriber ID or any other failure
     * gives null, which getIMSI treats as the cue to try getprop.
     */
    public final String getIMSIFromTelephoneManager() throws PermissionDeniedException
    {
        if (!PermissionsHelper.checkPermissions(permission.READ_PHONE_STATE)) {
            throw new PermissionDeniedException();
        }

        String imsi = null;
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                imsi = telephonyManager.getSubscriberId();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getIMSI: ex: ", ex);
        }

        return imsi;
    }

    /**
     * Has no permission check: it obtains the Tools service from AndroidApiServiceManager, runs
     * getprop through executeInShell and scans the returned text line by line. A null result, no
     * matching line or any exception leaves the IMSI null.
     */
    public String getIMSIFromSystem()
    {
        String imsi = null;
        try {
            Tools tools = AndroidApiServiceManager.get(Tools.class);
            String getpropCmd = "getprop";
            String getpropRes = tools.executeInShell(getpropCmd);
            if (getpropRes != null) {
                String[] properties = getpropRes.split("\n");
                for (int i = 0; i < properties.length; i++) {
                    if (properties[i].contains("[ril.IMSI]")) {
                        // Drops the first eleven characters, the key plus its colon, then removes
                        // every bracket and trims; this relies on the line starting with the key.
                        // For example, "[ril.IMSI]: [12345]" becomes " [12345]" and then "12345".
                        imsi = properties[i].substring(11);
                        imsi = imsi.replace("[","");
                        imsi = imsi.replace("]","");
                        imsi = imsi.trim();
                        // Only the first matching line is used.
                        break;
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getIMSIFromSystem ex:", ex);
        }

        // A value of fifteen zeros is discarded as if no property were found, so getIMSI ends up
        // returning an empty string for it.
        if ("000000000000000".equals(imsi)) {
            imsi = null;
        }

        return imsi;
    }

    /**
     * @return String SIM country ISO code
     */
    public String getCountryCode()
    {
        // The empty default survives only when the manager is null or the call throws; otherwise
        // whatever getSimCountryIso returns is passed through unchanged.
        String countryCode = "";
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getCountryCode ex:", ex);
        }
        return countryCode;
    }

    /**
     * @return String ICCID (SIM serial number)
     */
    public String getIccid()
    {
        String iccid = "";
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                String simSerial = telephonyManager.getSimSerialNumber();
                // Unlike getCountryCode, a null serial is filtered out here, so this method never
                // returns null.
                if (simSerial != null) {
                    iccid = simSerial;
                }
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getIccid ex:", ex);
        }
        return iccid;
    }

    /**
     * @return String Network operator
     */
    public String getNetworkOperator()
    {
        // Defaults to null rather than an empty string, so callers must handle null when the
        // manager is missing or the call fails.
        String networkOperator = null;
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getNetworkOperator ex:", ex);
        }
        return networkOperator;
    }

    /**
     * @return String Operator name
     */
    public String getOperatorName()
    {
        // As in getCountryCode, the empty default holds only when no manager is available or the
        // call throws.
        String operatorName = "";
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                operatorName = telephonyManager.getNetworkOperatorName();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getOperatorName ex:", ex);
        }
        return operatorName;
    }

    /**
     * @return String SIM operator
     */
    public String getSimOperator()
    {
        // Like getNetworkOperator, this defaults to null, not an empty string.
        String operatorName = null;
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                operatorName = telephonyManager.getSimOperator();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getSimOperator ex:", ex);
        }
        return operatorName;
    }

    /**
     * @return String SIM operator name
     */
    public String getSimOperatorName()
    {
        // The empty default is replaced by whatever getSimOperatorName returns whenever a manager
        // is available.
        String operatorName = "";
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                operatorName = telephonyManager.getSimOperatorName();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getOperatorName ex:", ex);
        }
        return operatorName;
    }

    /**
     * @return int 1 = GSM 2 = CDMA, 0 when unknown
     */
    public int getCellularTechnologyType()
    {
        int cellularTech = 0;
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                // The raw platform phone-type constant is passed through without mapping; 0 also
                // results when the manager is null or the call throws.
                cellularTech = telephonyManager.getPhoneType();
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getCellularTechnologyType ex:", ex);
        }
        return cellularTech;
    }

    /**
     * @return String PhoneNumber read from telephony manager
     */
    public String getPhoneNumber()
    {
        String phoneNumber = "";
        // Without READ_PHONE_STATE this quietly returns the empty string instead of throwing as
        // the IMSI reader does; with it, whatever getLine1Number returns, including null, replaces
        // the default.
        if (PermissionsHelper.checkPermissions(permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager telephonyManager = getTelephonyManager();
                if (telephonyManager != null) {
                    phoneNumber = telephonyManager.getLine1Number();
                }
            } catch (Throwable ex) {
                Logger.error(SubscriberIdentityModule.class, "getPhoneNumber ex:", ex);
            }
        }
        return phoneNumber;
    }

    /**
     * This method returns phone state of module SIM card
     *
     * @return SimState state of phone
     */
    public SimState getSIMState()
    {
        // Any state the switch does not match, such as a network-locked or not-ready SIM, leaves
        // UNKNOWN, as do a null manager and any exception.
        SimState currentState = SimState.UNKNOWN;
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                int sim_state = telephonyManager.getSimState();
                switch (sim_state) {
                    case TelephonyManager.SIM_STATE_READY:
                        currentState = SimState.READY;
                        break;

                    // PIN and PUK requests are both reported as the single LOCKED value.
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        currentState = SimState.LOCKED;
                        break;

                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        currentState = SimState.UNKNOWN;
                        break;

                    // As the final case it needs no break.
                    case TelephonyManager.SIM_STATE_ABSENT:
                        currentState = SimState.ABSENT;
                }
            }
            Logger.verbose(SubscriberIdentityModule.class, "getSIMState current state:", currentState);
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "getSIMState ex:", ex);
        }
        return currentState;
    }

    /**
     * Returns true if mobile data is active even if network is not reachable (cellular data is turned on)
     *
     * @return boolean
     */
    public boolean isMobileDataActive()
    {
        boolean active = false;
        NetworkInfo networkInfo = null;
        try {
            // Only the TYPE_MOBILE network is queried; a null connectivity manager or any failure
            // is caught, leaves networkInfo null and so yields false.
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "isMobileDataActive ex:", ex);
        }

        // Connecting counts as active, so data that is switched on but not yet usable still
        // returns true.
        if (networkInfo != null && (networkInfo.isConnectedOrConnecting())) {
            active = true;
        }
        return active;
    }

    /**
     * Returns true if the device has a phone radio
     *
     * @return boolean
     */
    public boolean isPhoneCapability()
    {
        boolean capability = false;

        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                // Any phone type other than PHONE_TYPE_NONE counts as a radio; a null manager or
                // an exception gives false.
                capability = telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "isPhoneCapability() exception", ex);
        }
        return capability;
    }

    /**
     * Returns true when device is in roaming.
     *
     * @return boolean
     */
    public boolean isRoaming()
    {
        boolean roaming = false;
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                roaming = telephonyManager.isNetworkRoaming();
                // The platform flag is overridden only for GSM phones whose SIM country ISO is
                // non-empty and equal to the network country ISO; CDMA and other types keep the
                // platform answer. For example, SIM "de" on network "de" flagged as roaming
                // becomes false, while SIM "de" on network "fr" stays true. If reading the SIM
                // country throws here, the catch keeps the true value already read.
                if (roaming
                        && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                        && !telephonyManager.getSimCountryIso().equals("")
                        && telephonyManager.getSimCountryIso().equals(telephonyManager.getNetworkCountryIso())) {
                    // GSM: SIM country equals network country -> not roaming
                    roaming = false;
                }
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "isRoaming ex:", ex);
        }

        return roaming;
    }

    /**
     * Returns true only if user is roaming while data
     * are enabled or data roaming setting is enabled
     *
     * @return boolean
     */
    public boolean isDataRoaming()
    {
        boolean dataRoaming = false;

        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null) {
                // Requires a non-null TelephonyManager and isRoaming, then accepts either an
                // active mobile data connection or the data-roaming setting from SystemSettings;
                // isRoaming and isMobileDataActive each fetch their own services again.
                if (isRoaming()) {
                    if ((isMobileDataActive())
                            || (SystemSettings.isDataRoamingSettingEnabled())) {
                        dataRoaming = true;
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "isDataRoaming ex:", ex);
        }

        return dataRoaming;
    }

    /**
     * Checks if device is in the airplane mode.
     */
    public boolean isAirplaneModeOn()
    {
        boolean isAirplaneModeOn = false;

        try {
            // A missing setting reads as 0 and any non-zero value counts as on; a failed read is
            // logged and reported as off.
            final int airplaneModeOn = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
            isAirplaneModeOn = (airplaneModeOn != 0);
        } catch (final Throwable ex) {
            Logger.error(SubscriberIdentityModule.class, "isAirplaneModeOn() exception", ex);
        }

        return isAirplaneModeOn;
    }

    /**
     * Returns true if the SIM card is in READY state
     *
     * @return boolean
     */
    public boolean isSimReady()
    {
        // Delegates to getSIMState, so LOCKED, ABSENT and UNKNOWN, including a failed lookup, all
        // give false.
        return SimState.READY.equals(getSIMState());
    }

    /**
     * Returns true if device support SIM card
     */
    public boolean isSimSupported()
    {
        boolean isSimSupported = false;
        try {
            isSimSupported = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            // The shared cache is refreshed on each successful query and used by the catch below;
            // with no earlier success the result is false and the failure is logged as an error
            // rather than a warning.
            IS_SIM_SUPPORTED_CACHED = isSimSupported;
        } catch (final Throwable ex) {
            if (null != IS_SIM_SUPPORTED_CACHED) {
                isSimSupported = IS_SIM_SUPPORTED_CACHED;
                Logger.warning(SubscriberIdentityModule.class, "isSimSupported ex:", ex);
            } else {
                Logger.error(SubscriberIdentityModule.class, "isSimSupported ex:", ex);
            }
        }
        return isSimSupported;
    }

    /**
     * Return flag if simcard is removable, always false on Android 10 and newer.
     */
    public boolean isRemovableSim()
    {
        // On Android 10 (Q) and newer the persisted provider is never consulted.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.Q)) {
            return false;
        }
        return m_isSimRemovable.getSafeValue(Boolean.FALSE);
    }

    /**
     * @return IMSI, or empty string on Android 10 and newer or when it can't be read.
     */
    public String getSafeIMSI()
    {
        String safeImsi = null;
        // On Android 10 and newer getIMSI is skipped entirely; below it only
        // PermissionDeniedException is caught. Both paths end in a non-null string, because
        // getIMSI itself never returns null.
        if (!Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.Q)) {
            try {
                safeImsi = getIMSI();
            } catch (PermissionDeniedException e) {
                Logger.warning(SubscriberIdentityModule.class, "getSafeIMSI()", e);
            }
        }

        if (safeImsi == null) {
            safeImsi = "";
        }
        return safeImsi;
    }

    /**
     * @return hashed IMSI from getSafeIMSI(), see hashIMSI().
     */
    public String getSafeHashedIMSI()
    {
        // Because getSafeIMSI yields an empty string on Android 10 and newer or without
        // permission, hashIMSI falls back to its fixed fifteen-zero input, so all such devices
        // produce one identical hash.
        return SubscriberIdentityModule.hashIMSI(getSafeIMSI());
    }

    /**
     * Looked up from the application context on each call rather than stored; every caller in this
     * class checks the result for null before use.
     */
    public final TelephonyManager getTelephonyManager()
    {
        return (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Maps the numeric code to a two-letter country code, with several codes sharing one country.
     * For example, 310 through 316 all give "US". Any value not listed returns an empty string.
     * The initial "TD" survives only for the case that breaks without assigning.
     */
    public static String getCountryFromImsi(int mnc)
    {
        String country = "TD";
        // Each case matches one whole int, so callers must pass the leading three digits already
        // parsed as a number. For example, 234 and 235 fall through together to "GB", while 460
        // and 461 reach "CN" through separate cases.
        switch (mnc) {
            case 202:
                country = "GR";
                break;
            case 204:
                country = "NL";
                break;
            case 206:
                country = "BE";
                break;
            case 208:
                country = "FR";
                break;
            case 212:
                country = "MC";
                break;
            case 213:
                country = "AD";
                break;
            case 214:
                country = "ES";
                break;
            case 216:
                country = "HU";
                break;
            case 218:
                country = "BA";
                break;
            case 219:
                country = "HR";
                break;
            case 220:
                country = "RS";
                break;
            case 222:
                country = "IT";
                break;
            case 226:
                country = "RO";
                break;
            case 228:
                country = "CH";
                break;
            case 230:
                country = "CZ";
                break;
            case 231:
                country = "SK";
                break;
            case 232:
                country = "AT";
                break;
            case 234:
            case 235:
                country = "GB";
                break;
            case 238:
                country = "DK";
                break;
            case 240:
                country = "SE";
                break;
            case 242:
                country = "NO";
                break;
            case 244:
                country = "FI";
                break;
            case 246:
                country = "LT";
                break;
            case 247:
                country = "LV";
                break;
            case 248:
                country = "EE";
                break;
            case 250:
                country = "RU";
                break;
            case 255:
                country = "UA";
                break;
            case 257:
                country = "BY";
                break;
            case 259:
                country = "MD";
                break;
            case 260:
                country = "PL";
                break;
            case 262:
            case 282:
                country = "DE";
                break;
            case 268:
                country = "PT";
                break;
            case 270:
                country = "LU";
                break;
            case 272:
                country = "IE";
                break;
            case 274:
                country = "IS";
                break;
            case 276:
                country = "AL";
                break;
            case 278:
                country = "MT";
                break;
            case 280:
                country = "CY";
                break;
            case 283:
                country = "AM";
                break;
            case 284:
                country = "BG";
                break;
            case 286:
                country = "TR";
                break;
            case 292:
                country = "SM";
                break;
            case 293:
                country = "SI";
                break;
            case 294:
                country = "MK";
                break;
            case 295:
                country = "LI";
                break;
            case 297:
                country = "ME";
                break;
            case 302:
                country = "CA";
                break;
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
                country = "US";
                break;
            case 334:
                country = "MX";
                break;
            case 338:
                country = "JM";
                break;
            case 342:
                country = "BB";
                break;
            case 344:
                country = "AG";
                break;
            case 352:
                country = "GD";
                break;
            case 356:
                country = "KN";
                break;
            case 358:
                country = "LC";
                break;
            case 360:
                country = "VC";
                break;
            case 364:
                country = "BS";
                break;
            case 365:
                country = "AI";
                break;
            case 366:
                country = "DM";
                break;
            case 368:
                country = "CU";
                break;
            case 370:
                country = "DO";
                break;
            case 372:
                country = "HT";
                break;
            case 374:
                country = "TT";
                break;
            case 400:
                country = "AZ";
                break;
            case 401:
                country = "KZ";
                break;
            case 402:
                country = "BT";
                break;
            case 404:
            case 405:
            case 406:
                country = "IN";
                break;
            case 410:
                country = "PK";
                break;
            case 412:
                country = "AF";
                break;
            case 413:
                country = "LK";
                break;
            case 414:
                country = "MM";
                break;
            case 415:
                country = "LB";
                break;
            case 416:
                country = "JO";
                break;
            case 417:
                country = "SY";
                break;
            case 418:
                country = "IQ";
                break;
            case 419:
                country = "KW";
                break;
            case 420:
                country = "SA";
                break;
            case 421:
                country = "YE";
                break;
            case 422:
                country = "OM";
                break;
            case 424:
            case 430:
            case 431:
                country = "AE";
                break;
            case 425:
                country = "IL";
                break;
            case 426:
                country = "BH";
                break;
            case 427:
                country = "QA";
                break;
            case 428:
                country = "MN";
                break;
            case 429:
                country = "NP";
                break;
            case 432:
                country = "IR";
                break;
            case 434:
                country = "UZ";
                break;
            case 436:
                country = "TJ";
                break;
            case 437:
                country = "KG";
                break;
            case 438:
                country = "TM";
                break;
            case 440:
            case 441:
                country = "JP";
                break;
            case 450:
                country = "KR";
                break;
            case 452:
                country = "VN";
                break;
            case 456:
                country = "KH";
                break;
            case 457:
                country = "LA";
                break;
            case 460:
                country = "CN";
                break;
            case 461:
                country = "CN";
                break;
            case 466:
                country = "TW";
                break;
            case 467:
                country = "KP";
                break;
            case 470:
                country = "BD";
                break;
            case 472:
                country = "MV";
                break;
            case 502:
                country = "MY";
                break;
            case 505:
                country = "AU";
                break;
            case 510:
                country = "ID";
                break;
            case 514:
                country = "TP";
                break;
            case 515:
                country = "PH";
                break;
            case 520:
                country = "TH";
                break;
            case 525:
                country = "SG";
                break;
            case 528:
                country = "BN";
                break;
            case 530:
                country = "NZ";
                break;
            case 536:
                country = "NR";
                break;
            case 537:
                country = "PG";
                break;
            case 539:
                country = "TO";
                break;
            case 540:
                country = "SB";
                break;
            case 541:
                country = "VU";
                break;
            case 542:
                country = "FJ";
                break;
            case 544:
                country = "AS";
                break;
            case 545:
                country = "KI";
                break;
            case 549:
                country = "WS";
                break;
            case 550:
                country = "FM";
                break;
            case 551:
                country = "MH";
                break;
            case 552:
                country = "PW";
                break;
            case 602:
                country = "EG";
                break;
            case 603:
                country = "DZ";
                break;
            case 604:
                country = "MA";
                break;
            case 605:
                country = "TN";
                break;
            case 606:
                country = "LY";
                break;
            case 607:
                country = "GM";
                break;
            case 608:
                country = "SN";
                break;
            case 609:
                country = "MR";
                break;
            case 610:
                country = "ML";
                break;
            case 611:
                country = "GN";
                break;
            case 612:
                country = "CI";
                break;
            case 613:
                country = "BF";
                break;
            case 614:
                country = "NE";
                break;
            case 615:
                country = "TG";
                break;
            case 616:
                country = "BJ";
                break;
            case 617:
                country = "MU";
                break;
            case 618:
                country = "LR";
                break;
            case 619:
                country = "SL";
                break;
            case 620:
                country = "GH";
                break;
            case 621:
                country = "NG";
                break;
            case 622:
                // keeps the initial "TD"
                break;
            case 623:
                country = "CF";
                break;
            case 624:
                country = "CM";
                break;
            case 625:
                country = "CV";
                break;
            case 626:
                country = "ST";
                break;
            case 627:
                country = "GQ";
                break;
            case 628:
                country = "GA";
                break;
            case 629:
                country = "CG";
                break;
            case 631:
                country = "AO";
                break;
            case 632:
                country = "GW";
                break;
            case 633:
                country = "SC";
                break;
            case 634:
                country = "SD";
                break;
            case 635:
                country = "RW";
                break;
            case 636:
                country = "ET";
                break;
            case 637:
                country = "SO";
                break;
            case 638:
                country = "DJ";
                break;
            case 639:
                country = "KE";
                break;
            case 640:
                country = "TZ";
                break;
            case 641:
                country = "UG";
                break;
            case 642:
                country = "BI";
                break;
            case 643:
                country = "MZ";
                break;
            case 645:
                country = "ZM";
                break;
            case 646:
                country = "MG";
                break;
            case 648:
                country = "ZW";
                break;
            case 649:
                country = "NA";
                break;
            case 650:
                country = "MW";
                break;
            case 651:
                country = "LS";
                break;
            case 652:
                country = "BW";
                break;
            case 653:
                country = "SZ";
                break;
            case 654:
                country = "KM";
                break;
            case 655:
                country = "ZA";
                break;
            case 657:
                country = "ER";
                break;
            case 702:
                country = "BZ";
                break;
            case 704:
                country = "GT";
                break;
            case 706:
                country = "SV";
                break;
            case 708:
                country = "HN";
                break;
            case 710:
                country = "NI";
                break;
            case 712:
                country = "CR";
                break;
            case 714:
                country = "PA";
                break;
            case 716:
                country = "PE";
                break;
            case 722:
                country = "AR";
                break;
            case 724:
                country = "BR";
                break;
            case 730:
                country = "CL";
                break;
            case 732:
                country = "CO";
                break;
            case 734:
                country = "VE";
                break;
            case 736:
                country = "BO";
                break;
            case 738:
                country = "GY";
                break;
            case 740:
                country = "EC";
                break;
            case 744:
                country = "PY";
                break;
            case 746:
                country = "SR";
                break;
            case 748:
                country = "UY";
                break;
            default:
                country = "";
                break;
        }

        return country;
    }

    /**
     * Returns Base64 of the IMSI's first six characters followed by the hash bytes from
     * CryptoTools.getSha1Hash, so the prefix stays readable and the rest appears only hashed.
     * Input needs at least six characters or substring throws StringIndexOutOfBoundsException;
     * null or empty input is first replaced by the fifteen-zero string.
     */
    public static String hashIMSI(String imsi)
    {
        if (StringUtils.isNullOrEmpty(imsi)) {
            imsi = "000000000000000";
        }
        byte[] imsiBytes = CryptoTools.getSha1Hash(imsi);

        // allocate byte array. first 6 bytes are the unencoded IMSI prefix, other are SHA-1 bytes
        int imsiStrLength = 6;
        // Size is the hash length plus six, which fits when the prefix turns into one byte per
        // character, as digits do with getBytes; a 20-byte hash gives a 26-byte buffer.
        ByteBuffer imsiByteBuffer = ByteBuffer.allocate(imsiBytes.length + imsiStrLength);

        // prepare prefix bytes - get it from first imsiStrLength characters in IMSI
        byte imsiCountry[] = imsi.substring(0, imsiStrLength).getBytes();

        // add prefix bytes and SHA-1 bytes to byte buffer
        imsiByteBuffer.put(imsiCountry);
        imsiByteBuffer.put(imsiBytes);

        // NO_WRAP keeps the result on one line; 26 bytes encode to 36 characters ending in one "="
        // pad.
        String code = Base64.encodeToString(imsiByteBuffer.array(), Base64.NO_WRAP);

        return code;
    }
}
