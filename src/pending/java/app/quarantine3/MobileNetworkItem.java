package app.quarantine3;

import java.util.Iterator;

import plist.PlistArray;
import plist.PlistDict;
import plist.PlistObject;

import subscription2.MobileSubscription;
import subscription.MobileTechnology;

/**
 * Mobile subscription report, one entry per subscription. Every element must be a
 * MobileSubscription.
 */
public class MobileNetworkItem extends ReportBase {
    public Iterable subscriptions;

    public MobileNetworkItem(Iterable subscriptions) {
        super("NetworkMobile");
        this.subscriptions = subscriptions;
    }

    public final PlistObject buildSimList() {
        PlistArray plistArray = new PlistArray();
        Iterator<MobileSubscription> it = this.subscriptions.iterator();
        while (it.hasNext()) {
            MobileSubscription next = it.next();
            PlistDict plistDict = new PlistDict();
            plistDict.putInteger("SubscriptionId", next.getSubscriptionId());
            plistDict.putString("Iccid", next.getIccId());
            plistDict.putString("CarrierNetwork", next.getCarrierNetwork());
            // The subscriber MCC and MNC keys repeat the current values.
            plistDict.putString("SubscriberMcc", next.getCurrentMcc());
            plistDict.putString("SubscriberMnc", next.getCurrentMnc());
            plistDict.putString("CurrentMcc", next.getCurrentMcc());
            plistDict.putString("CurrentMnc", next.getCurrentMnc());
            plistDict.putBoolean("IsRoaming", next.isRoaming());
            plistDict.putString("CellularTechnology", toTechnologyName(next.getCellularTechnology()));
            plistDict.putString("PhoneNumber", next.getPhoneNumber());
            plistDict.putBoolean("IsEmbedded", next.isEmbedded());
            plistArray.addItem(plistDict);
        }
        return plistArray;
    }

    /**
     * technology must not be null, because switching on a null enum throws NullPointerException.
     * Technologies other than GSM, CDMA and SIP map to "".
     */
    public static String toTechnologyName(MobileTechnology technology) {
        switch (technology) {
            case GSM:
                return "GSM";
            case CDMA:
                return "CDMA";
            case SIP:
                return "SIP";
            default:
                return "";
        }
    }

    @Override
    public PlistDict build() {
        return super.build().putValue("Data", buildSimList());
    }
}
