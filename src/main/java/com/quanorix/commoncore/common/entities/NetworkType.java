/*
 * Lists the network kinds: Wi-Fi, mobile data, or unknown.
 */
package com.quanorix.commoncore.common.entities;

public enum NetworkType {

    WIFI("WIFI"),
    MOBILE("DATA"),
    UNKNOWN("");

    NetworkType(String _value){

    }
}
