/*
 * Room DAO for cached security types, matched in the queries by SSID and BSSID.
 */
package com.quanorix.commoncore.androidapi.wifi;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WifiSecurityTypeDao {
    /**
     * A row that conflicts on the entity's primary key is replaced, so repeated inserts update
     * rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WifiSecurityTypeEntity wifiSecurityTypeEntity);

    /**
     * SQL IS treats two nulls as equal, so a null SSID or BSSID matches a stored null.
     */
    @Query("SELECT * FROM wifisecuritytypeentity WHERE ssid is :ssid AND bssid is :bssid")
    LiveData<WifiSecurityTypeEntity> getWifiSecurityType(String ssid, String bssid);

    @Query("SELECT * FROM wifisecuritytypeentity")
    LiveData<List<WifiSecurityTypeEntity>> getAll();

    @Query("SELECT COUNT(*) > 0 FROM wifisecuritytypeentity WHERE ssid is :ssid AND bssid is :bssid")
    LiveData<Boolean> hasWifiSecurityType(String ssid, String bssid);

    @Query("DELETE FROM wifisecuritytypeentity")
    void dropTable();
}
