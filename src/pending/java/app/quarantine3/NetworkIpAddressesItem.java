/*
 * Builds a "NetworkIpAddresses" report with one dict per non-loopback address of each interface:
 * MAC, address text without its scope suffix, an address type code and a subnet. An exception
 * while handling one interface is traced and skips that interface's remaining addresses, and the
 * next interface is still processed. Addresses whose host text is null produce no entry.
 */
package app.quarantine3;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Iterator;

import app.viewmodel.ViewModelFactoryDelegate;

import device2.NetworkInterfaceHelper;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

import tracing.Trace;

public class NetworkIpAddressesItem extends ReportBase implements ViewModelFactoryDelegate {
    /**
     * The two type codes are written to AddressType as given: ipv6AddressType for Inet6Address
     * instances, ipv4AddressType for all others.
     */
    public static long ipv4AddressType = 25769803777L;
    public static long ipv6AddressType = 25769803778L;
    public NetworkInterfaceHelper networkService;

    public NetworkIpAddressesItem() {
        super("NetworkIpAddresses");
        this.networkService = (NetworkInterfaceHelper) create(NetworkInterfaceHelper.class);
    }

    public final MdmMessageObject buildIpAddressList() {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        Iterator it = this.networkService.getNetworkInterfaces().iterator();
        while (it.hasNext()) {
            NetworkInterface networkInterface = (NetworkInterface) it.next();
            try {
                Iterator it2 = this.networkService.getNonLoopbackAddresses(networkInterface).iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
                    plistDict.addStringProperty("Mac", this.networkService.getMacAddress(networkInterface));
                    String hostAddress = inetAddress.getHostAddress();
                    if (hostAddress != null) {
                        // Strip the IPv6 scope suffix ('%')
                        int indexOf = hostAddress.indexOf(37);
                        // Cutting only at an index above 0 turns "fe80::1%wlan0" into "fe80::1"
                        // and leaves an address without a suffix as it is.
                        if (indexOf > 0) {
                            hostAddress = hostAddress.substring(0, indexOf);
                        }
                        plistDict.addStringProperty("Address", hostAddress);
                        plistDict.addLongProperty("AddressType", inetAddress instanceof Inet6Address ? ipv6AddressType : ipv4AddressType);
                        NetworkInterfaceHelper networkService = this.networkService;
                        // Subnet is filled from the Wi-Fi subnet only when the helper recognises
                        // the interface MAC as the Wi-Fi MAC; every other address gets an empty
                        // string.
                        if (networkService.isWifiMacAddress(networkService.getMacAddress(networkInterface))) {
                            plistDict.addStringProperty("Subnet", this.networkService.getWifiSubnetAddress());
                        } else {
                            plistDict.addStringProperty("Subnet", "");
                        }
                        plistArray.addObject(plistDict);
                    }
                }
            } catch (Exception e) {
                Trace.get().withException(e).log("getNetworkIpAddressesDict");
            }
        }
        return plistArray;
    }

    @Override
    public MdmMessageObjectDict build() {
        return super.build().addObject("Data", buildIpAddressList());
    }
}
