/*
 * Static helpers over Android system settings, reached through the application context from
 * ApplicationComponents. They read the ADB, unknown-sources, Wi-Fi, mobile-data and automatic-time
 * flags, switch Wi-Fi, and register observers for two settings. unregisterSettingObserver takes
 * the observer that registerSettingObserver returns. Wi-Fi and mobile data read as on when their
 * state cannot be determined, while the other flags read as off when missing.
 */
package device2;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;


import app.inject2.ActiveComponent;
import app.inject2.AppServices;

import app.usb.ReflectionUtils;

import app.scheduler.DelayedDispatcher;

import app.viewmodel.EventKey;

import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;

import logutil.StaticLog;

public class SystemSettings extends ActiveComponent implements DelayedDispatcher {
    /**
     * Id 1 watches the unknown-sources setting and id 2 the ADB setting, including descendant
     * URIs. Any other id registers nothing but still returns the new observer. The no-argument
     * Handler binds to the calling thread's Looper, which that thread must have.
     */
    public static ContentObserver registerSettingObserver(int id, EventKey action) {
        Context applicationContext = ApplicationComponents.getApplicationContext();
        ContentResolver cr = applicationContext.getContentResolver();
        SettingObserver observer = new SettingObserver(action, new Handler());
        Uri uri;
        switch (id) {
            case 1:
                uri = Settings.Secure.getUriFor(Settings.Secure.INSTALL_NON_MARKET_APPS);
                break;
            case 2:
                uri = Settings.Secure.getUriFor(Settings.Global.ADB_ENABLED);
                break;
            default:
                uri = null;
                break;
        }
        if (uri != null) {
            cr.registerContentObserver(uri, true, observer);
        }
        return observer;
    }

    /**
     * A null observer is ignored.
     */
    public static void unregisterSettingObserver(ContentObserver observer) {
        if (observer != null) {
            ApplicationComponents.getApplicationContext().getContentResolver().unregisterContentObserver(observer);
        }
    }

    /**
     * True only when the stored value is exactly 1; a missing setting reads as 0 and gives false.
     */
    public static boolean isAdbEnabled() {
        return Settings.Secure.getInt(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean isUnknownSourcesEnabled() {
        return Settings.Secure.getInt(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    /**
     * Any exception from the WifiManager call is swallowed, so a failure leaves only the verbose
     * log written before the attempt.
     */
    public static void setWifiEnabled2(boolean enable) {
        Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class).set("Enable", enable).log("WIFI");
        try {
            ((WifiManager) ApplicationComponents.getApplicationContext().getSystemService("wifi")).setWifiEnabled(enable);
        } catch (Exception e) {
        }
    }

    public static boolean isWifiEnabled() {
        try {
            Context context = ApplicationComponents.getApplicationContext();
            int wifiOn = Settings.Global.getInt(context.getContentResolver(), "wifi_on", -1);
            if (wifiOn == -1) {
                // Setting missing: fall back to the WifiManager state
                WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                if (wifiManager != null) {
                    int wifiState = wifiManager.getWifiState();
                    // WifiManager states 0 (disabling) and 1 (disabled) count as off; enabling,
                    // enabled, unknown and a null WifiManager count as on.
                    return (1 == wifiState || wifiState == 0) ? false : true;
                }
                return true;
            }
            return wifiOn != 0;
        } catch (Exception e) {
            StaticLog.error(NetworkStatusProvider.class, "d363d903b00f12a0fce18f67488465cc55c786358893cd3ba7951d606c37680a", e);
            // Any exception above is logged and reported as Wi-Fi on.
            return true;
        }
    }

    /**
     * Returns three states. It first calls getMobileDataEnabled by reflection. When that yields
     * null, it reads the global mobile_data setting, where 1 means true. It returns null when the
     * setting is missing or reading it throws.
     */
    public static Boolean getMobileDataEnabled() {
        Context context = ApplicationComponents.getApplicationContext();
        Object connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Boolean mobileDataEnabled = (Boolean) ReflectionUtils.invokeMethod(connectivityManager, "getMobileDataEnabled");
        if (mobileDataEnabled == null) {
            try {
                int mobileDataEnabledInt = Settings.Global.getInt(context.getContentResolver(), "mobile_data", -1);
                if (mobileDataEnabledInt == -1) {
                    return null;
                }
                mobileDataEnabled = Boolean.valueOf(mobileDataEnabledInt == 1);
            } catch (Exception e) {
                StaticLog.warn(SystemSettings.class, "a5d00f708e943bb863cddb45d91ebfd05bd257d26a9629bcda555a65e56a0054");
            }
        }
        return mobileDataEnabled;
    }

    /**
     * An unknown (null) mobile-data state counts as allowed.
     */
    public static boolean isMobileDataAllowed() {
        Boolean mobileDataEnabled = getMobileDataEnabled();
        if (mobileDataEnabled != null) {
            return mobileDataEnabled.booleanValue();
        }
        return true;
    }

    /**
     * True only when the global value equals 1, so a value of 2 gives false; def is what getInt
     * returns for a missing setting.
     */
    public static boolean readGlobalFlag(ContentResolver cr, String name, int def) {
        return Settings.Global.getInt(cr, name, def) == 1;
    }

    /**
     * A missing AUTO_TIME setting reads as 0, so the result is false.
     */
    public boolean isAutoTimeEnabled() {
        return readGlobalFlag(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME, 0);
    }

    /**
     * Behaves exactly like readGlobalFlag.
     */
    public static boolean readGlobalIntFlag(ContentResolver cr, String name, int def) {
        return Settings.Global.getInt(cr, name, def) == 1;
    }

    public boolean isAutoTimeZoneEnabled() {
        return readGlobalIntFlag(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
    }
}
