/*
 * Sits between the Wi-Fi module and the Room database of cached security types. Writes run on a
 * single background thread in submission order, while reads return LiveData from the DAO.
 */
package com.quanorix.commoncore.androidapi.wifi;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConnectedWifiRepository {
    public Executor m_executor;
    /**
     * Static, so every instance shares the database handle last assigned by a constructor.
     */
    public static ConnectedWifiDatabase m_connectedWifiDatabase;

    public ConnectedWifiRepository(Context application) {
        m_executor = Executors.newSingleThreadExecutor();
        m_connectedWifiDatabase = ConnectedWifiDatabase.getInstance(application);
    }

    public void insertOrUpdate(String ssid, String bssid, WifiSecurityType securityType) {
        m_executor.execute(() -> m_connectedWifiDatabase.getDao().insert(new WifiSecurityTypeEntity(ssid, bssid, securityType)));
    }

    public LiveData<WifiSecurityTypeEntity> getWifiSecurityType(String ssid, String bssid) {
        return m_connectedWifiDatabase.getDao().getWifiSecurityType(ssid, bssid);
    }
}
