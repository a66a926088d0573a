/*
 * Reads and writes the cached security kind of Wi-Fi networks, keyed by SSID and BSSID, through a
 * ConnectedWifiDatabase.
 */
package app.wifi;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.quanorix.commoncore.androidapi.wifi.ConnectedWifiDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WifiCache {
    /**
     * Static, so each new WifiCache reassigns the database shared by all instances.
     */
    public static ConnectedWifiDatabase database;
    public Executor executor;

    public WifiCache(final Context context) {
        executor = Executors.newSingleThreadExecutor();
        database = ConnectedWifiDatabase.getInstance(context);
    }

    /**
     * Returns the store's LiveData directly.
     */
    public LiveData<WifiScanRecord> lookup(String ssid, String bssid) {
        return database.getWifiRecordStore().lookup(ssid, bssid);
    }

    public void store(String ssid, String bssid, SecurityType security) {
        // Writes run one at a time on the cache's single background thread, so store returns
        // before the record is saved.
        executor.execute(() -> database.getWifiRecordStore().store(new WifiScanRecord(ssid, bssid, security)));
    }
}
