/*
 * Holds the SSID, BSSID and security kind of one Wi-Fi network, with plain getters and setters and
 * security starting as UNKNOWN.
 */
package app.wifi;

public class WifiRecord {
    public String ssid;
    public String bssid;
    public SecurityType security = SecurityType.UNKNOWN;

    public String getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public SecurityType getSecurity() {
        return security;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSecurity(SecurityType security) {
        this.security = security;
    }
}
