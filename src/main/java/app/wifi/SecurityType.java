/*
 * Lists the security kinds a Wi-Fi network record can carry.
 */
package app.wifi;

public enum SecurityType {
    UNKNOWN, OPEN, WEP, WPA_WPA2_WPA3;

    /**
     * Returns a new array in declaration order on each call.
     */
    public static SecurityType[] allValues() {
        return new SecurityType[] {
                UNKNOWN, OPEN, WEP, WPA_WPA2_WPA3
        };
    }
}
