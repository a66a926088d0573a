/*
 * Builds a "NetworkAdapters" report whose Data array has one dict per interface returned by
 * NetworkInterfaceHelper, holding the helper's MAC string and the interface display name. The
 * helper is obtained once in the constructor and reused. There is no per-interface exception
 * handling, so an exception from any one interface stops build().
 */
package app.quarantine3;

import java.net.NetworkInterface;
import java.util.Iterator;

import app.viewmodel.ViewModelFactoryDelegate;

import device2.NetworkInterfaceHelper;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

public class NetworkAdaptersItem extends ReportBase implements ViewModelFactoryDelegate {
    public NetworkInterfaceHelper networkService;

    public NetworkAdaptersItem() {
        super("NetworkAdapters");
        this.networkService = (NetworkInterfaceHelper) create(NetworkInterfaceHelper.class);
    }

    public final MdmMessageObject buildAdapterList() {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        Iterator it = this.networkService.getNetworkInterfaces().iterator();
        while (it.hasNext()) {
            NetworkInterface networkInterface = (NetworkInterface) it.next();
            MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
            plistDict.addStringProperty("Mac", this.networkService.getMacAddress(networkInterface));
            plistDict.addStringProperty("Name", networkInterface.getDisplayName());
            plistArray.addObject(plistDict);
        }
        return plistArray;
    }

    @Override
    public MdmMessageObjectDict build() {
        return super.build().addObject("Data", buildAdapterList());
    }
}
