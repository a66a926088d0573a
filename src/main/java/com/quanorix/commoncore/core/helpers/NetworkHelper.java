package com.quanorix.commoncore.core.helpers;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Address checks for PingHelper (written from its caller: ping6 is used for IPv6 hosts).
 */
public class NetworkHelper {

    /**
     * True for an IPv6 literal ("::1", "fe80::1", "[2001:db8::1]"); host names and IPv4
     * addresses give false. Only literals (they hold a ':') are parsed, so no name is looked up.
     */
    public static boolean isIPv6Address(String address) {
        if (address == null || address.indexOf(':') < 0) {
            return false;
        }
        try {
            return InetAddress.getByName(address) instanceof Inet6Address;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
