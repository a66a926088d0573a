/*
 * Reads per-SIM telephony data (IMSI, ICCID, IMEI, operator codes and names, phone number, roaming
 * state and SIM count) by slot number. For slot 0 most getters first ask the single-SIM
 * SubscriberIdentityModule (DeviceInfo for the IMEI), and when that gives nothing they
 * reflectively call a slot-indexed overload of the TelephonyManager method, passing the slot
 * number. String results go through Parameters.sanitizeString before being returned. getMcc and
 * getMnc split the operator string from getSimOperator or getNetworkOperator, while getSimCount
 * falls back to isDualSimPhone, which in turn depends on getImei for slot 1.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commontools.common.Parameters;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.CollectionUtils;
import com.quanorix.utilities.ReflectionUtils;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscriberIdentityDualSimModule extends DestroyableComponent implements IAndroidApi {

    /**
     * Only slot 0 is answered, through the single-SIM module; any other slot, or a null from that
     * module, yields 0.
     */
    public int getCellularTechnologyType(int simNumber) {
        Integer result = null;
        if (simNumber == 0) {
            result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getCellularTechnologyType();
        }
        return result == null ? 0 : result;
    }

    public List<String> getCurrentIMSIList() {
        List<String> list = new ArrayList<>();

        // Subscription-based lookup runs only on API levels 22 through 28; on other levels the
        // list stays empty here and the fallback below supplies the single IMSI.
        if (Tools.isEqualOrNewerAndroidVersion(22) && !Tools.isEqualOrNewerAndroidVersion(29)) {
            list.addAll(getIMSIListL22());
        }

        // The list is also empty when permission is missing or no subscription returns an id, so
        // the returned list always holds at least one entry from getSafeIMSI.
        if (list.isEmpty()) {
            list.add(ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getSafeIMSI());
        }

        return list;
    }

    /**
     * Uses the current network operator, not the SIM. Only a numeric MCC is mapped to a country,
     * e.g. "310" is parsed to 310 and passed to getCountryFromImsi; an empty or non-numeric code
     * gives "".
     */
    public String getCurrentMcc(int simNumber) {
        String mcc = getMcc(false, simNumber);

        if (StringUtils.isNumber(mcc)) {
            return SubscriberIdentityModule.getCountryFromImsi(Integer.parseInt(mcc));
        }

        return "";
    }

    public String getCurrentMnc(int simNumber) {
        return getMnc(false, simNumber);
    }

    /**
     * Collects one subscriber id per active subscription, in the order the SubscriptionManager
     * lists them, skipping null results. It returns an empty list when READ_PHONE_STATE is not
     * granted or there are no active subscriptions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public final List<String> getIMSIListL22() {
        List<String> list = new ArrayList<>();

        if (PermissionsHelper.checkPermissions("android.permission.READ_PHONE_STATE")) {
            Context context = ApplicationComponents.getApplicationContext().getApplicationContext();
            TelephonyManager tm = getTelephonyManager();

            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

            if (!CollectionUtils.isNullOrEmpty(subscriptionInfoList)) {
                // A throw part-way through stops the loop, but ids already collected are kept and
                // returned.
                try {
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                        //we need TelephonyManager.getSubscriberId(subId) but it's hidden method
                        Object result = ReflectionUtils.call(tm, "getSubscriberId", subscriptionInfo.getSubscriptionId());
                        if (result != null) {
                            list.add((String) result);
                        }
                    }
                } catch (Throwable e) {
                    Logger.error(SubscriberIdentityDualSimModule.class, "getIMSIListL22()", e);
                }
            }

        }

        return list;
    }

    public String getIccid(int simNumber) {
        String result = null;

        // This value cannot be acquired on Android Q +
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getProvider(PermissionProvider.class).checkPermissions("android.permission.READ_PHONE_STATE")) {
            if (simNumber == 0) {
                result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getIccid();
            }

            // For slot 0 the reflective call is used only when the module gave null or empty; for
            // any other slot it is the only source.
            if (StringUtils.isNullOrEmpty(result)) {
                TelephonyManager tm = getTelephonyManager();
                Object resultObject = ReflectionUtils.call(tm, "getSimSerialNumber", simNumber);
                if (resultObject != null) {
                    result = (String) resultObject;
                }
            }
        }

        return Parameters.sanitizeString(result);
    }

    public String getImei(int simNumber) {
        String result = null;

        // This value cannot be acquired on Android Q +
        if (!Tools.isEqualOrNewerAndroidVersion(29)) {
            if (simNumber == 0) {
                result = ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceId();
            }

            if (StringUtils.isNullOrEmpty(result)) {
                TelephonyManager tm = getTelephonyManager();
                Object resultObject = ReflectionUtils.call(tm, "getDeviceId", simNumber);
                if (resultObject != null) {
                    result = (String) resultObject;
                }

                // If the standard slot-indexed getDeviceId gives nothing, a second method name is
                // tried with the same slot argument.
                if (StringUtils.isNullOrEmpty(result)) {
                    resultObject = ReflectionUtils.call(tm, "getDeviceIdGemini", simNumber);
                    if (resultObject != null) {
                        result = (String) resultObject;
                    }
                }
            }
        }

        return Parameters.sanitizeString(result);
    }

    /**
     * isSubscriber selects the SIM operator (true) or the currently registered network operator
     * (false). The MCC is the first three characters, so "310260" gives "310", and a string
     * shorter than three characters gives "".
     */
    public final String getMcc(boolean isSubscriber, int simNumber) {
        String mcc = "";
        try {
            String networkOperator = isSubscriber ? getSimOperator(simNumber) : getNetworkOperator(simNumber);

            if (networkOperator != null && networkOperator.length() > 2) {
                mcc = networkOperator.substring(0, 3);
            }
        } catch (Exception e) {
            Logger.error(SubscriberIdentityDualSimModule.class, "getMcc ex:", e);
        }
        return mcc;
    }

    public final String getMnc(boolean isSubscriber, int simNumber) {
        String mnc = "";
        try {
            String networkOperator = isSubscriber ? getSimOperator(simNumber) : getNetworkOperator(simNumber);
            // The MNC is everything after the third character, so "310260" gives "260" and "23415"
            // gives "15"; a string of exactly three characters gives "".
            if (networkOperator != null && networkOperator.length() > 3) {
                mnc = networkOperator.substring(3);
            }
        } catch (Exception e) {
            Logger.error(SubscriberIdentityDualSimModule.class, "getMnc ex:", e);
        }
        return mnc;
    }

    public String getNetworkOperator(int simNumber) {
        String result = null;
        if (simNumber == 0) {
            result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getNetworkOperator();
        }
        if (StringUtils.isNullOrEmpty(result)) {
            TelephonyManager tm = getTelephonyManager();
            Object resultObject = ReflectionUtils.call(tm, "getNetworkOperator", simNumber);
            if (resultObject != null) {
                result = (String) resultObject;
            }
        }

        return Parameters.sanitizeString(result);
    }

    public String getOperatorName(int simNumber) {
        String result = null;
        if (simNumber == 0) {
            result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getOperatorName();
        }
        if (StringUtils.isNullOrEmpty(result)) {
            TelephonyManager tm = getTelephonyManager();
            Object resultObject = ReflectionUtils.call(tm, "getNetworkOperatorName", simNumber);
            if (resultObject != null) {
                result = (String) resultObject;
            }
        }
        return Parameters.sanitizeString(result);
    }

    /**
     * Unlike the other getters, the fallback runs only when the module returned null, so an empty
     * string from slot 0 is kept as is.
     */
    public String getPhoneNumber(int simNumber) {
        String result = null;
        if (simNumber == 0) {
            result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getPhoneNumber();
        }
        if (result == null) {
            TelephonyManager tm = getTelephonyManager();
            Object resultObject = ReflectionUtils.call(tm, "getLine1Number", simNumber);
            if (resultObject != null) {
                result = (String) resultObject;
            }
        }

        return Parameters.sanitizeString(result);
    }

    /**
     * Starts at 1 and takes the reflective getPhoneCount result when it exists. Otherwise it
     * reports 2 only if an IMEI can be read for slot 1, and keeps 1 if not.
     */
    public int getSimCount() {
        int simCount = 1;

        TelephonyManager tm = getTelephonyManager();
        Object resultObject = ReflectionUtils.call(tm, "getPhoneCount");
        if (resultObject != null) {
            // The cast assumes getPhoneCount returns an Integer.
            simCount = (Integer) resultObject;
        } else if (isDualSimPhone()) {
            simCount = 2;
        }

        return simCount;
    }

    public final String getSimOperator(int simNumber) {
        String result = null;
        if (simNumber == 0) {
            result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getSimOperator();
        }
        if (StringUtils.isNullOrEmpty(result)) {
            TelephonyManager tm = getTelephonyManager();
            Object resultObject = ReflectionUtils.call(tm, "getSimOperator", simNumber);
            if (resultObject != null) {
                result = (String) resultObject;
            }
        }
        return Parameters.sanitizeString(result);
    }

    /**
     * Same mapping as getCurrentMcc, but based on the SIM operator code rather than the network
     * one.
     */
    public String getSubscriberMcc(int simNumber) {
        String mcc = getMcc(true, simNumber);
        if (StringUtils.isNumber(mcc)) {
            return SubscriberIdentityModule.getCountryFromImsi(Integer.parseInt(mcc));
        }

        return "";
    }

    public String getSubscriberMnc(int simNumber) {
        return getMnc(true, simNumber);
    }

    /**
     * The service is fetched from the application context on every call, not cached.
     */
    public final TelephonyManager getTelephonyManager() {
        return (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public boolean isDualSimPhone() {
        // A slot 1 IMEI counts as the sign of a second SIM. Because getImei reads nothing on API
        // 29 and later, the result there depends on what sanitizeString returns for null.
        return !StringUtils.isNullOrEmpty(getImei(1));
    }

    /**
     * A Boolean from the module for slot 0 is used when present. A null from both the module and
     * the reflective call counts as not roaming.
     */
    public boolean isRoaming(int simNumber) {

        Boolean result = null;

        if (simNumber == 0) {
            result = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).isRoaming();
        }

        if (result == null) {
            TelephonyManager tm = getTelephonyManager();
            Object resultObject = ReflectionUtils.call(tm, "isNetworkRoaming", simNumber);
            if (resultObject != null) {
                result = (Boolean) resultObject;
            }
        }

        return result != null && result;
    }
}
