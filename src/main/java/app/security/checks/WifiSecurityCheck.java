/*
 * Judges a possibly null Wi-Fi network record, reading its SSID and security type through
 * null-tolerant getters.
 */
package app.security.checks;

import app.wifi.SecurityType;
import app.wifi.WifiRecord;

public class WifiSecurityCheck implements SecurityCheck {
    public WifiRecord network;

    public WifiSecurityCheck(WifiRecord network) {
        this.network = network;
    }

    public final String getSsid() {
        WifiRecord wifiRecord = this.network;
        if (wifiRecord == null) {
            return null;
        }
        return wifiRecord.getSsid();
    }

    public SecurityType getSecurity() {
        WifiRecord wifiRecord = this.network;
        if (wifiRecord == null) {
            // A missing network reports UNKNOWN instead of null, so isCompliant can compare with
            // == directly.
            return SecurityType.UNKNOWN;
        }
        return wifiRecord.getSecurity();
    }

    public boolean hasSsid() {
        return getSsid() != null;
    }

    @Override
    public boolean isCompliant() {
        // True only for a network with an SSID whose security is OPEN or WEP; a null network has
        // no SSID and gives false.
        return hasSsid() && (getSecurity() == SecurityType.OPEN || getSecurity() == SecurityType.WEP);
    }
}
