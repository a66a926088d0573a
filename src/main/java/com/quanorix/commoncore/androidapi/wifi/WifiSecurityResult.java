/*
 * Mutable holder for one result: the connected network's SSID and BSSID, which stay null when no
 * network was identified, and its security type.
 */
package com.quanorix.commoncore.androidapi.wifi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WifiSecurityResult {
    @Nullable
    public String m_SSID;
    @Nullable
    public String m_BSSID;
    @NonNull
    public WifiSecurityType m_securityType;

    /**
     * Starts at UNKNOWN so the non-null security type holds before any setter runs.
     */
    public WifiSecurityResult() {
        m_securityType = WifiSecurityType.UNKNOWN;
    }

    public void setSSID(@Nullable String ssid) {
        m_SSID = ssid;
    }

    public void setBSSID(@Nullable String BSSID) {
        m_BSSID = BSSID;
    }

    public void setSecurityType(@NonNull WifiSecurityType securityType) {
        m_securityType = securityType;
    }

    @Nullable
    public String getSSID() {
        return m_SSID;
    }

    @Nullable
    public String getBSSID() {
        return m_BSSID;
    }

    @NonNull
    public WifiSecurityType getSecurityType() {
        return m_securityType;
    }
}
