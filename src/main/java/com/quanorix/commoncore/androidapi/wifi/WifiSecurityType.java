/*
 * Security categories a network is sorted into; UNKNOWN when undetermined.
 */
package com.quanorix.commoncore.androidapi.wifi;

public enum WifiSecurityType {
    UNKNOWN,
    OPEN,
    WEP,
    WPA_WPA2
}
