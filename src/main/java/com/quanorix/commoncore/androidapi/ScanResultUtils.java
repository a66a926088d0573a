package com.quanorix.commoncore.androidapi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

/**
 * Class for helping with SSIDs.
 */
public class ScanResultUtils {

    /**
     * Adds quotes around the SSID String
     **/
    public static String createQuotedSSID(String ssid) {
        // Wraps the name in double quotes, e.g. Home becomes "Home". A null ssid becomes the text
        // null inside quotes.
        return '"' + ssid + '"';
    }

    public static boolean isScanResultForEapNetwork(ScanResult result) {
        // Plain substring test on the capabilities text. For example, "[WPA2-PSK-CCMP][ESS]"
        // contains "PSK".
        return result.capabilities.contains("EAP");
    }

    public static boolean isScanResultForPskNetwork(ScanResult result) {
        return result.capabilities.contains("PSK");
    }

    public static boolean isScanResultForWepNetwork(ScanResult result) {
        return result.capabilities.contains("WEP");
    }

    public static void setAllowedKeyManagementFromScanResult(ScanResult result, WifiConfiguration wifiConfiguration) {
        // Order matters. Capabilities naming both PSK and EAP are configured as PSK, and WEP is
        // reached only when neither appears.
        if (isScanResultForPskNetwork(result)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        else if (isScanResultForEapNetwork(result)) {
            // this is networks with WPA-2 Enterprise authentication
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        }
        else if (isScanResultForWepNetwork(result)) {
           // this is networks with WEP authentication
           wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
           // WEP gets no WPA key management, and both open and shared-key authentication are
           // allowed.
           wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
           wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        }
        else {
            // this is networks with no authentication
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    /**
     * Create new WifiConfiguration from scanned WiFi network.
     * SSID will be properly quoted and allowedKeyManagement will be set accordingly to ScanResult parameters.
     * @param wifiNetwork via object encoded scanned WiFi network
     * @return WifiConfiguration and empty password with configured SSID and allowedKeyManagement parameters
     */
    public static WifiConfiguration createNetworkFromScanResult(ScanResult wifiNetwork) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // WifiConfiguration.SSID takes a text network name wrapped in double quotes.
        wifiConfiguration.SSID = createQuotedSSID(wifiNetwork.SSID);
        setAllowedKeyManagementFromScanResult(wifiNetwork, wifiConfiguration);

        return wifiConfiguration;
    }
}
