/*
 * Builds a "NetworkMobile" report. build takes the base dictionary from ReportBase and adds, under
 * "Data", the array that buildSimList produces. buildSimList walks the subscriptions once and
 * writes one dictionary of SIM and carrier fields per element, turning the cellular technology
 * into text through toTechnologyName. The constructor keeps the Iterable reference as given, so it
 * is iterated only when build runs.
 */
package app.quarantine3;

import java.util.Iterator;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

import subscription2.MobileSubscription;
import subscription.MobileTechnology;

/**
 * Mobile subscription report, one entry per subscription. Every element must be a
 * MobileSubscription.
 */
public class MobileNetworkItem extends ReportBase {
    /**
     * This is a raw Iterable. Each element is cast to MobileSubscription as the loop takes it, so
     * an element of any other type throws ClassCastException partway through the list.
     */
    public Iterable subscriptions;

    public MobileNetworkItem(Iterable subscriptions) {
        super("NetworkMobile");
        this.subscriptions = subscriptions;
    }

    public final MdmMessageObject buildSimList() {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        // An empty Iterable gives an empty array, and Data is still added by build.
        Iterator<MobileSubscription> it = this.subscriptions.iterator();
        while (it.hasNext()) {
            MobileSubscription next = it.next();
            MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
            plistDict.addIntegerProperty("SubscriptionId", next.getSubscriptionId());
            plistDict.addStringProperty("Iccid", next.getIccId());
            plistDict.addStringProperty("CarrierNetwork", next.getCarrierNetwork());
            // The subscriber MCC and MNC keys repeat the current values.
            plistDict.addStringProperty("SubscriberMcc", next.getCurrentMcc());
            plistDict.addStringProperty("SubscriberMnc", next.getCurrentMnc());
            plistDict.addStringProperty("CurrentMcc", next.getCurrentMcc());
            plistDict.addStringProperty("CurrentMnc", next.getCurrentMnc());
            plistDict.addBooleanProperty("IsRoaming", next.isRoaming());
            // A null technology throws here, and the whole list is lost because nothing catches
            // it.
            plistDict.addStringProperty("CellularTechnology", toTechnologyName(next.getCellularTechnology()));
            plistDict.addStringProperty("PhoneNumber", next.getPhoneNumber());
            plistDict.addBooleanProperty("IsEmbedded", next.isEmbedded());
            plistArray.addObject(plistDict);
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
    public MdmMessageObjectDict build() {
        return super.build().addObject("Data", buildSimList());
    }
}
