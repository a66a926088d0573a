/*
 * Looks up the device's network adapters through java.net.NetworkInterface and Android's Wi-Fi and
 * connectivity system services. MAC addresses are rendered as upper-case, colon-separated hex by
 * convertByteArrayToString, and that string is also the key for finding an interface again:
 * getNetworkInterfaceByMac compares it against every interface, and the name, single-address and
 * address-list lookups all go through it. Wi-Fi queries instead pick the interface whose name
 * starts with "wlan0" or ask the system services. The methods that walk interfaces or read the
 * DHCP netmask log any exception and return an empty string, null or an empty list rather than
 * throwing.
 */
package com.quanorix.commoncore.androidapi;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

public class NetworkAdapters extends DestroyableComponent implements IAndroidApi {
    /**
     * Writes each byte as two upper-case hex digits plus a colon, then drops the trailing colon,
     * so {0x0A, (byte) 0xFF} gives "0A:FF". Null and empty arrays both give "", which callers read
     * as "no hardware address".
     */
    public final String convertByteArrayToString(byte[] bArr) {
        if (bArr != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bArr.length; i++) {
                sb.append(String.format("%02X:", Byte.valueOf(bArr[i])));
            }
            // An empty array leaves the builder empty, and deleteCharAt(-1) would throw, so the
            // trim is guarded.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Keeps only non-virtual interfaces whose names do not start with "dummy", and skips those
     * whose getHardwareAddress is null or empty. If enumeration throws partway, the addresses
     * gathered so far are still returned.
     */
    public List<String> getAllMacAddresses() {
        List<String> macAddresses = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (!networkInterface.isVirtual() && !networkInterface.getName().startsWith("dummy")) {
                    String convertByteArrayToString = convertByteArrayToString(networkInterface.getHardwareAddress());
                    if (!convertByteArrayToString.equals("")) {
                        macAddresses.add(convertByteArrayToString);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getMacAddresses ex:", e);
        }
        return macAddresses;
    }

    /**
     * Returns "" when no interface carries this exact formatted MAC.
     */
    public String getInterfaceNameByMac(String macAddress) {
        try {
            NetworkInterface networkInterfaceByMac = getNetworkInterfaceByMac(macAddress);
            return networkInterfaceByMac != null ? networkInterfaceByMac.getDisplayName() : "";
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getInterfaceNameByMac ex:", e);
            return "";
        }
    }

    /**
     * Takes the first non-loopback address in enumeration order, IPv4 or IPv6 alike. The result is
     * null for a null MAC, no matching interface, no such address, or a failure.
     */
    public InetAddress getIpAddressByMac(String macAddress) {
        InetAddress inetAddress = null;
        if (macAddress != null) {
            try {
                NetworkInterface networkInterfaceByMac = getNetworkInterfaceByMac(macAddress);
                if (networkInterfaceByMac != null) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaceByMac.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement = inetAddresses.nextElement();
                        if (!nextElement.isLoopbackAddress()) {
                            inetAddress = nextElement;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(NetworkAdapters.class, "getIpAddressByMac ex:", e);
            }
        }
        return inetAddress;
    }

    public List<InetAddress> getIpAddressesByMac(String macAddress) {
        // Starts as the shared immutable empty list and becomes an ArrayList only when the first
        // address is added. A caller that gets no addresses therefore receives a list it cannot
        // modify.
        List<InetAddress> ipAddresses = Collections.emptyList();
        if (macAddress != null) {
            try {
                NetworkInterface networkInterfaceByMac = getNetworkInterfaceByMac(macAddress);
                if (networkInterfaceByMac != null) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaceByMac.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement = inetAddresses.nextElement();
                        if (!nextElement.isLoopbackAddress()) {
                            if (ipAddresses.isEmpty()) {
                                ipAddresses = new ArrayList<>();
                            }
                            ipAddresses.add(nextElement);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(NetworkAdapters.class, "getIpAddressesByMac() ex:", e);
            }
        }
        // IPv4 addresses first
        Collections.sort(ipAddresses, new Comparator<InetAddress>() {
            @Override
            public int compare(InetAddress inetAddress, InetAddress inetAddress2) {
                boolean isIpv4 = inetAddress instanceof Inet4Address;
                boolean isOtherIpv4 = inetAddress2 instanceof Inet4Address;
                // Orders only by address family. Collections.sort is stable, so enumeration order
                // holds within each family, e.g. [v6a, v4, v6b] becomes [v4, v6a, v6b].
                if (isIpv4 != isOtherIpv4) {
                    return isIpv4 ? -1 : 1;
                }
                return 0;
            }
        });
        return ipAddresses;
    }

    /**
     * Matches by exact string equality on the formatted hardware address, so the argument must be
     * upper-case and colon-separated; "0a:ff" will not find "0A:FF". A null argument never
     * matches, and the first match wins.
     */
    public final NetworkInterface getNetworkInterfaceByMac(String macAddress) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (convertByteArrayToString(networkInterface.getHardwareAddress()).equals(macAddress)) {
                    return networkInterface;
                }
            }
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getWifiNetworkInterface ex:", e);
        }
        return null;
    }

    public String getWifiMacAddress() {
        String macAddress = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Stops either at the first interface named with a "wlan0" prefix or when the
            // enumeration runs out; without a match, macAddress stays "".
            while (true) {
                if (networkInterfaces.hasMoreElements()) {
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    if (nextElement.getName().startsWith("wlan0")) {
                        macAddress = convertByteArrayToString(nextElement.getHardwareAddress());
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getWifiMacAddress ex:", e);
        }
        return macAddress;
    }

    public final WifiManager getWifiManager() {
        // "wifi" is the value of Context.WIFI_SERVICE, so the cast to WifiManager holds.
        return (WifiManager) ApplicationComponents.getApplicationContext().getSystemService("wifi");
    }

    public String getWifiSubNetAddress() {
        String subNetAddress = "";
        try {
            // The netmask is read only while Wi-Fi is connected, and any exception thrown by
            // isWifiConnected also lands in this catch.
            if (isWifiConnected()) {
                subNetAddress = StringUtils.formatIpAddress(getWifiManager().getDhcpInfo().netmask);
            }
        } catch (Exception e) {
            Logger.warning(NetworkAdapters.class, "getWifiSubNetAddress ex:", e);
        }
        return subNetAddress;
    }

    /**
     * Nothing here catches exceptions, so any caller other than getWifiSubNetAddress gets them
     * directly.
     */
    public final boolean isWifiConnected() {
        // Any failure here is caught by getWifiSubNetAddress.
        return ((ConnectivityManager) ApplicationComponents.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    public boolean isWifiMacAddress(String macAddress) {
        String wifiMacAddress = getWifiMacAddress();
        // The check is a case-sensitive exact comparison with the "wlan0" MAC, and it is false
        // whenever macAddress is null.
        return (wifiMacAddress == null || macAddress == null || !wifiMacAddress.equals(macAddress)) ? false : true;
    }
}
