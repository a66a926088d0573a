package app.quarantine3;

import java.net.NetworkInterface;
import java.util.Iterator;

import app.viewmodel.ViewModelFactoryDelegate;

import device2.NetworkInterfaceHelper;

import plist.PlistArray;
import plist.PlistDict;
import plist.PlistObject;

/**
 * One entry per interface, holding its MAC address and display name.
 */
public class NetworkAdaptersItem extends ReportBase implements ViewModelFactoryDelegate {
    public NetworkInterfaceHelper networkService;

    public NetworkAdaptersItem() {
        super("NetworkAdapters");
        // The helper is created once and reused on every build.
        this.networkService = (NetworkInterfaceHelper) create(NetworkInterfaceHelper.class);
    }

    public final PlistObject buildAdapterList() {
        PlistArray plistArray = new PlistArray();
        // There is no per-interface catch here. One failing interface aborts the whole list.
        Iterator it = this.networkService.getNetworkInterfaces().iterator();
        while (it.hasNext()) {
            NetworkInterface networkInterface = (NetworkInterface) it.next();
            PlistDict plistDict = new PlistDict();
            plistDict.putString("Mac", this.networkService.getMacAddress(networkInterface));
            plistDict.putString("Name", networkInterface.getDisplayName());
            plistArray.addItem(plistDict);
        }
        return plistArray;
    }

    @Override
    public PlistDict build() {
        return super.build().putValue("Data", buildAdapterList());
    }
}
