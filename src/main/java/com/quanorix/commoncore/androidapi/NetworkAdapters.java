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
     * Formats bytes as uppercase two-digit hex joined by colons, e.g. {0x0A, (byte) 0xFF} gives
     * "0A:FF". Negative bytes print unsigned. Null or empty input gives "".
     */
    public final String convertByteArrayToString(byte[] bArr) {
        if (bArr != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bArr.length; i++) {
                sb.append(String.format("%02X:", Byte.valueOf(bArr[i])));
            }
            if (sb.length() > 0) {
                // Drops the trailing colon left by the last byte.
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    public List<String> getAllMacAddresses() {
        List<String> arrayList = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                // Virtual and "dummy" interfaces are left out, so their addresses never appear in
                // the list.
                if (!networkInterface.isVirtual() && !networkInterface.getName().startsWith("dummy")) {
                    String convertByteArrayToString = convertByteArrayToString(networkInterface.getHardwareAddress());
                    // Interfaces without a hardware address, such as loopback, format to "" and
                    // are skipped.
                    if (!convertByteArrayToString.equals("")) {
                        arrayList.add(convertByteArrayToString);
                    }
                }
            }
        } catch (Exception e) {
            // A failure part way through still returns the addresses collected before it.
            Logger.error(NetworkAdapters.class, "getMacAddresses ex:", e);
        }
        return arrayList;
    }

    public String getInterfaceNameByMac(String str) {
        try {
            NetworkInterface networkInterfaceByMac = getNetworkInterfaceByMac(str);
            // Returns "" when no interface has this MAC or the lookup fails.
            return networkInterfaceByMac != null ? networkInterfaceByMac.getDisplayName() : "";
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getInterfaceNameByMac ex:", e);
            return "";
        }
    }

    public InetAddress getIpAddressByMac(String str) {
        InetAddress inetAddress = null;
        if (str != null) {
            try {
                NetworkInterface networkInterfaceByMac = getNetworkInterfaceByMac(str);
                if (networkInterfaceByMac != null) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaceByMac.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement = inetAddresses.nextElement();
                        if (!nextElement.isLoopbackAddress()) {
                            // Takes the first non-loopback address in enumeration order, which may
                            // be IPv6.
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

    public List<InetAddress> getIpAddressesByMac(String str) {
        // The shared empty list cannot be added to, so it is replaced by an ArrayList before the
        // first add.
        List<InetAddress> arrayList = Collections.emptyList();
        if (str != null) {
            try {
                NetworkInterface networkInterfaceByMac = getNetworkInterfaceByMac(str);
                if (networkInterfaceByMac != null) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaceByMac.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement = inetAddresses.nextElement();
                        if (!nextElement.isLoopbackAddress()) {
                            if (arrayList.isEmpty()) {
                                arrayList = new ArrayList<>();
                            }
                            arrayList.add(nextElement);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(NetworkAdapters.class, "getIpAddressesByMac() ex:", e);
            }
        }
        // IPv4 addresses first
        Collections.sort(arrayList, new Comparator<InetAddress>() {
            @Override
            public int compare(InetAddress inetAddress, InetAddress inetAddress2) {
                boolean z = inetAddress instanceof Inet4Address;
                boolean z2 = inetAddress2 instanceof Inet4Address;
                if (z != z2) {
                    return z ? -1 : 1;
                }
                return 0;
            }
        });
        return arrayList;
    }

    /**
     * The argument must match the exact form made by convertByteArrayToString: uppercase,
     * colon-separated. The first matching interface wins. A null argument never matches, and any
     * failure gives null.
     */
    public final NetworkInterface getNetworkInterfaceByMac(String str) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (convertByteArrayToString(networkInterface.getHardwareAddress()).equals(str)) {
                    return networkInterface;
                }
            }
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getWifiNetworkInterface ex:", e);
        }
        return null;
    }

    public String getWifiMacAddress() {
        String str = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (networkInterfaces.hasMoreElements()) {
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    // This is a prefix match on "wlan0", and the first such interface wins. The
                    // result is "" if none is found or it has no hardware address.
                    if (nextElement.getName().startsWith("wlan0")) {
                        str = convertByteArrayToString(nextElement.getHardwareAddress());
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(NetworkAdapters.class, "getWifiMacAddress ex:", e);
        }
        return str;
    }

    public final WifiManager getWifiManager() {
        return (WifiManager) ApplicationComponents.getApplicationContext().getSystemService("wifi");
    }

    public String getWifiSubNetAddress() {
        String str = "";
        try {
            if (isWifiConnected()) {
                // The DHCP netmask is an int, which is turned into text here.
                str = StringUtils.formatIpAddress(getWifiManager().getDhcpInfo().netmask);
            }
        } catch (Exception e) {
            Logger.warning(NetworkAdapters.class, "getWifiSubNetAddress ex:", e);
        }
        // Returns "" when Wi-Fi is not connected or the lookup fails.
        return str;
    }

    public final boolean isWifiConnected() {
        // Type 1 is ConnectivityManager.TYPE_WIFI. Any failure here is caught by
        // getWifiSubNetAddress.
        return ((ConnectivityManager) ApplicationComponents.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    public boolean isWifiMacAddress(String str) {
        String wifiMacAddress = getWifiMacAddress();
        // Matches only the exact string from getWifiMacAddress, so the argument needs the same
        // uppercase, colon-separated form.
        return (wifiMacAddress == null || str == null || !wifiMacAddress.equals(str)) ? false : true;
    }
}
