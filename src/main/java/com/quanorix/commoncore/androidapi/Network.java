package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.quanorix.commoncore.common.entities.NetworkSnapshot;
import com.quanorix.commoncore.common.entities.NetworkType;
import com.quanorix.commontools.utils.WifiDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ReflectionUtils;
import com.quanorix.utilities.StringUtils;

public class Network extends DestroyableComponent implements IAndroidApi {
    public static String convertIpToString(int ip) {
        return StringUtils.format(false, "%d.%d.%d.%d", new Object[]{(ip & 0xFF), ((ip >> 8) & 0xFF),
                ((ip >> 16) & 0xFF), ((ip >> 24) & 0xFF)});
    }

    /**
     * Returns ConnectivityManager.
     *
     * @return ConnectivityManager
     */
    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) ApplicationComponents.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailableL21(ConnectivityManager connectivityManager) {
        // Any network with the INTERNET capability counts, not only the active one. The loop stops
        // at the first match.
        boolean result = false;
        try {
            android.net.Network[] aa = connectivityManager.getAllNetworks();
            if (aa != null) {
                for (android.net.Network n : aa) {
                    NetworkCapabilities nc = connectivityManager
                            .getNetworkCapabilities(n);
                    if (nc != null) {
                        if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception exc) {
            Logger.warning(Network.class, exc);
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isNetworkAvailableL23(ConnectivityManager connectivityManager) {
        boolean result = false;
        try {
            // This checks only the active network. Any exception counts as unavailable.
            android.net.Network n = connectivityManager.getActiveNetwork();
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);
            if (nc != null) {
                // INTERNET means the network claims internet access, not that access was verified.
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    result = true;
                }
            }
        } catch (Exception exc) {
            Logger.warning(Network.class, exc);
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailableUnder21(ConnectivityManager connectivityManager) {
        // A null active network, or one that is not both available and connected, counts as
        // unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnected());
    }

    /**
     * Return active NetworkType.
     *
     * @return NetworkType.WIFI - device is connected to Wi-Fi network
     * NetworkType.MOBILE - device is connected to Mobile data network
     * NetworkType.UNKNOWN - device is connected to unknown (not Wi-Fi, Mobile data) or not connected
     */
    public NetworkType getActiveNetworkType() {
        NetworkType result = NetworkType.UNKNOWN;

        try {
            ConnectivityManager cm = (ConnectivityManager) ApplicationComponents
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // A missing ConnectivityManager, or any Throwable, leaves the result as UNKNOWN.
            if (cm != null) {
                // API 23 and newer read transport capabilities. Older versions read the legacy
                // NetworkInfo type.
                if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
                    result = getActiveNetworkTypeL23(cm);
                } else {
                    result = getActiveNetworkTypeUnder23(cm);
                }
            }
        } catch (Throwable exc) {
            Logger.error(Network.class, "getActiveNetworkType", exc);
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final NetworkType getActiveNetworkTypeL23(ConnectivityManager cm) {
        NetworkType result = NetworkType.UNKNOWN;

        android.net.Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps != null) {
            // Wi-Fi is checked first, so a network with both transports reports WIFI. Other
            // transports, and a null active network, give UNKNOWN.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                result = NetworkType.WIFI;
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                result = NetworkType.MOBILE;
            }
        }

        return result;
    }

    public final NetworkType getActiveNetworkTypeUnder23(ConnectivityManager cm) {
        NetworkType result = NetworkType.UNKNOWN;

        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                // The numeric values are used in place of the constants named in the comments. Any
                // other type maps to UNKNOWN.
                switch (ni.getType()) {
                    case 0:     // ConnectivityManager.TYPE_MOBILE
                    case 2:     // ConnectivityManager.TYPE_MOBILE_MMS
                    case 3:     // ConnectivityManager.TYPE_MOBILE_SUPL
                    case 4:     // ConnectivityManager.TYPE_MOBILE_DUN
                    case 5:     // ConnectivityManager.TYPE_MOBILE_HIPRI
                        result = NetworkType.MOBILE;
                        break;
                    case 1:     // ConnectivityManager.TYPE_WIFI
                        result = NetworkType.WIFI;
                        break;
                    default:
                        result = NetworkType.UNKNOWN;
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Returns information about active network.
     *
     * @return values are set only if active network is WIFI otherwise return values "127.0.0.1",""
     */
    public NetworkSnapshot getNetworkSnapshot() {
        ConnectivityManager cm = getConnectivityManager();
        NetworkInfo wifiNetwork = cm.getActiveNetworkInfo();
        NetworkSnapshot wifi = null;

        // address details are read only for a Wi-Fi network
        if (wifiNetwork != null && wifiNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wm = (WifiManager) ApplicationComponents.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo i = wm.getConnectionInfo();

            // The IP comes from WifiInfo as an int and is converted with convertIpToString. The
            // MAC is used as reported.
            wifi = new NetworkSnapshot(convertIpToString(i.getIpAddress()), i.getMacAddress());
        }

        // Without an active Wi-Fi network the snapshot is the loopback address with an empty MAC.
        return (wifi == null ? new NetworkSnapshot("127.0.0.1", "") : wifi);
    }

    /**
     * Enable or disable using of mobile data in active network.
     *
     * @param bMobileData true - enable mobile data in network, false - disable mobile data in
     *                    network
     */
    public void setMobileDataEnabled(boolean bMobileData) {
        try {
            Object cm =
                    ApplicationComponents
                            .getApplicationContext()
                            .getSystemService(
                                    Context.CONNECTIVITY_SERVICE);
            // The method is called by name through reflection. Any failure is logged at verbose
            // level only, so the caller cannot tell whether the switch happened.
            ReflectionUtils.call(cm, "setMobileDataEnabled", bMobileData);
        } catch (Exception e) {
            Logger.verbose(Network.class, "setMobileDataEnabled() Unable to switch mobile data ex:", e);
        }
    }

    /**
     * Return if background data usage is allowed.
     * For API Level >= 24 is checked restricted background data usage.
     * If background data usage is restricted, function returns false.
     *
     * @return true - background data usage is allowed
     * false - background data usage is restricted
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean isBackgroundDataUsageAvailable() {
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N)) {
            ConnectivityManager cm = getConnectivityManager();
            // Only RESTRICT_BACKGROUND_STATUS_ENABLED counts as restricted. The disabled and
            // whitelisted statuses both return true.
            return cm.getRestrictBackgroundStatus() != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
        }

        // Below API 24 no restriction is checked and the answer is always true.
        return true;
    }

    /**
     * Return if device has Internet access via Wi-Fi.
     *
     * @return true - device has Internet access via Wi-Fi
     * false - device has not Internet access via Wi-Fi
     */
    public boolean isWifiNetworkAvailable() {
        boolean result = false;

        try {
            ConnectivityManager cm = getConnectivityManager();
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                // The debug event is logged for every active network, before the Wi-Fi decision.
                DebugEventsHelper.logDebugEvent(WifiDebugMonitor.class, "ANI: ",
                        ni.isAvailable(), ni.isConnected(), ni.getType());
            }
            // All four conditions must hold. Mobile or other active networks give false.
            if (ni != null && ni.isAvailable() && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            }
        } catch (Exception exc) {
            Logger.error(Network.class, exc);
        }

        return result;
    }

    /**
     * Return if device has Internet access.
     *
     * @return true - device has Internet access
     * false - device has not Internet access
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        boolean result = false;
        // The API 23 check must come before the LOLLIPOP one, since API 23 devices also pass the
        // API 21 test.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M)) {
            result = isNetworkAvailableL23(connectivityManager);
        } else if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.LOLLIPOP)) {
            result = isNetworkAvailableL21(connectivityManager);
        } else {
            result = isNetworkAvailableUnder21(connectivityManager);
        }
        return result;
    }
}
