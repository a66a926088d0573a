/*
 * Builds the NetworkAdapters status message. For each MAC address that NetworkAdapters reports,
 * getNetworkAdaptersDict adds a dictionary with the MAC and interface name to a Data array. Only
 * adapters that also have an IP address are kept. The array is attached to the base dictionary
 * under Data.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.commoncore.androidapi.NetworkAdapters;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import java.util.Iterator;

/**
 * Log request used to send network adapters to device manager.
 */
public class MDMNetworkAdaptersLogRequest extends MDMStatusLog {
    public MDMNetworkAdaptersLogRequest() {
        super("NetworkAdapters");
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict bodyDictionary = super.buildMessageBody();

        MdmMessageObject dataObject = getNetworkAdaptersDict();

        bodyDictionary.addObject("Data", dataObject);

        return bodyDictionary;
    }

    public final MdmMessageObject getNetworkAdaptersDict() {

        NetworkAdapters networkAdapters = AndroidApiServiceManager.get(NetworkAdapters.class);

        MdmMessageObjectArray networkAdaptersArray = new MdmMessageObjectArray();

        // iterate over all network adapters
        Iterator<String> macAddressIterator = networkAdapters.getAllMacAddresses().iterator();

        while (macAddressIterator.hasNext()) {

            String currentMacAddress = macAddressIterator.next();

            // Created for every MAC but added to the array only when the IP check passes;
            // otherwise it is dropped.
            MdmMessageObjectDict currentDict = new MdmMessageObjectDict();

            // adapters with a mac address but without any IP address are skipped
            if (networkAdapters.getIpAddressByMac(currentMacAddress) != null) {

                // mac address
                currentDict.addStringProperty("Mac", currentMacAddress);

                // interface name
                String interfaceName = networkAdapters.getInterfaceNameByMac(currentMacAddress);
                // The interface name is written as returned, with no null check.
                currentDict.addStringProperty("Name", interfaceName);

                networkAdaptersArray.addObject(currentDict);
            } // if ip != null
        } // for interfaces

        // If there are no adapters, or none has an IP address, the array is empty.
        return networkAdaptersArray;
    }
}
