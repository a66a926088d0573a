/*
 * A Room entity for one row of the security-type table, keyed on the pair of ssid and bssid. The
 * same SSID seen under different BSSIDs therefore gives separate rows. The DAO fills and reads
 * rows through these getters and setters.
 */
package com.quanorix.commoncore.androidapi.wifi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(primaryKeys = {"ssid", "bssid"})
public class WifiSecurityTypeEntity {
    @NonNull
    @ColumnInfo(name = "ssid")
    public String ssid;
    @NonNull
    @ColumnInfo(name = "bssid")
    public String bssid;
    @NonNull
    @ColumnInfo(name = "securityType")
    public String securityType;

    public String getBssid() {
        return this.bssid;
    }

    public String getSecurityType() {
        return this.securityType;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setBssid(@Nullable String bssid) {
        this.bssid = bssid;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public void setSsid(@NonNull String ssid) {
        this.ssid = ssid;
    }

    @Override
    @NonNull
    public String toString() {
        return "SSID:" + this.ssid + " BSSID:" + this.bssid + " SecurityType:" + this.securityType;
    }

    public WifiSecurityTypeEntity() {
    }

    // Stores the enum constant's name, so the column holds that name as a string. Room ignores
    // this constructor and builds rows with the no-argument one and the setters.
    @Ignore
    public WifiSecurityTypeEntity(String ssid, String bssid, WifiSecurityType type) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.securityType = type.name();
    }
}
