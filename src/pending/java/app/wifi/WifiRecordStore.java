/*
 * Looks up Wi-Fi records by SSID and BSSID as LiveData and stores new records.
 */
package app.wifi;

import androidx.lifecycle.LiveData;

public interface WifiRecordStore {
    LiveData<WifiScanRecord> lookup(String ssid, String bssid);

    void store(WifiScanRecord wifiScanRecord);
}
