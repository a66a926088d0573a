/*
 * Builds the NetworkIpAddresses status message. Each IP address of each MAC reported by
 * NetworkAdapters becomes one dictionary in a Data array, holding the MAC, the address without its
 * scope suffix, an address type and a subnet. Failures while reading one MAC's addresses are
 * logged as warnings, and the loop moves on to the next MAC.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.commoncore.androidapi.NetworkAdapters;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Iterator;

/**
 * Network IP addresses log.
 */
public class MDMNetworkIpAddressesLogRequest extends MDMStatusLog {
    /**
     * Sent as the AddressType value; which of the two is chosen depends only on whether the
     * address is an Inet6Address.
     */
    public static long IPv4 = 25769803777L;
    public static long IPv6 = 25769803778L;

    public MDMNetworkIpAddressesLogRequest() {
        super("NetworkIpAddresses");
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict bodyDictionary = super.buildMessageBody();

        MdmMessageObject dataObject = getNetworkIpAddressesDict();

        bodyDictionary.addObject("Data", dataObject);

        return bodyDictionary;
    }

    public final MdmMessageObject getNetworkIpAddressesDict() {

        NetworkAdapters networkAdapters = AndroidApiServiceManager.get(NetworkAdapters.class);

        MdmMessageObjectArray networkIpAddressesArray = new MdmMessageObjectArray();

        // iterate over all network adapters
        Iterator<String> macAddressIterator = networkAdapters.getAllMacAddresses().iterator();

        while (macAddressIterator.hasNext()) {

            String currentMacAddress = macAddressIterator.next();

            try {
                // An exception here or inside the inner loop skips the rest of this MAC's
                // addresses, while dictionaries already added for it stay in the array.
                Iterator<InetAddress> inetAddressIterator = networkAdapters.getIpAddressesByMac(currentMacAddress).iterator();

                while (inetAddressIterator.hasNext()) {

                    InetAddress currentInetAddress = inetAddressIterator.next();

                    MdmMessageObjectDict currentDict = new MdmMessageObjectDict();

                    // mac address
                    currentDict.addStringProperty("Mac", currentMacAddress);

                    // IP address
                    String hostAddress = currentInetAddress.getHostAddress();

                    // strip the scope id ('%...') from ipv6 addresses
                    if (hostAddress != null) {
                        int indexOfPercent = hostAddress.indexOf('%');

                        // Index 0 is excluded, so only a percent sign after some text is cut:
                        // "fe80::1%wlan0" becomes "fe80::1".
                        if (indexOfPercent > 0) {
                            hostAddress = hostAddress.substring(0, indexOfPercent);
                        }

                        currentDict.addStringProperty("Address", hostAddress);

                        // address typeid
                        currentDict.addLongProperty("AddressType", currentInetAddress instanceof Inet6Address ? IPv6 : IPv4);

                        // subnet
                        if (networkAdapters.isWifiMacAddress(currentMacAddress)) {
                            // Only an address on the Wi-Fi MAC gets the Wi-Fi subnet; every other
                            // adapter sends an empty Subnet, so the key is present in each
                            // dictionary.
                            currentDict.addStringProperty("Subnet", networkAdapters.getWifiSubNetAddress());
                        } else {
                            currentDict.addStringProperty("Subnet", "");
                        }

                        networkIpAddressesArray.addObject(currentDict);
                    }
                } // for inet addresses
            } catch (Exception e) {
                // Only the exception text is logged, without a stack trace.
                Logger.warning(MDMNetworkIpAddressesLogRequest.class, e.toString());
            }
        } // for interfaces

        return networkIpAddressesArray;
    }
}
