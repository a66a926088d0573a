/*
 * Builds a WifiConfiguration from a scan result: the SSID is wrapped in double quotes, and the key
 * management and auth algorithm bits are chosen from the capabilities string. Detection is a plain
 * substring test, tried in a fixed priority order: SAE, PSK, EAP, WEP, then open.
 */
package device2;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

public abstract class WifiConfigs {
    /**
     * Example: MyNet becomes "MyNet" with the quotes included; a null ssid yields the text null
     * inside the quotes.
     */
    public static String quote(String ssid) {
        return '\"' + ssid + '\"';
    }

    public static void setKeyManagement(ScanResult scanResult, WifiConfiguration wifiConfiguration) {
        // The first match wins, so a network advertising both SAE and PSK is configured for SAE
        // only.
        if (isSae(scanResult)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE);
        } else if (isPsk(scanResult)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (isEap(scanResult)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        } else if (isWep(scanResult)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            // No keyword matched, so the network is treated as open.
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    public static WifiConfiguration toWifiConfiguration(ScanResult scanResult) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = quote(scanResult.SSID);
        setKeyManagement(scanResult, wifiConfiguration);
        return wifiConfiguration;
    }

    public static boolean isEap(ScanResult scanResult) {
        // Case-sensitive substring test; for example, a capabilities string containing
        // WPA2-EAP-CCMP matches.
        return scanResult.capabilities.contains("EAP");
    }

    public static boolean isPsk(ScanResult scanResult) {
        return scanResult.capabilities.contains("PSK");
    }

    public static boolean isSae(ScanResult scanResult) {
        return scanResult.capabilities.contains("SAE");
    }

    public static boolean isWep(ScanResult scanResult) {
        return scanResult.capabilities.contains("WEP");
    }
}
