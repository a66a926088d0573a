/*
 * Builds the NetworkMobile status message. For each SIM slot index reported by
 * SubscriberIdentityDualSimModule, one dictionary is added to a Data array. It holds the ICCID,
 * operator name, subscriber and current country and network codes, roaming flag, cellular
 * technology and phone number. The technology integer is turned into text by
 * convertCellularNetworkType.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.commoncore.androidapi.SubscriberIdentityDualSimModule;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Log request used to send mobile network.
 */
public class MDMNetworkMobileLogRequest extends MDMStatusLog {
    public MDMNetworkMobileLogRequest() {
        super("NetworkMobile");
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict bodyDictionary = super.buildMessageBody();

        MdmMessageObject dataObject = getNetworkMobileDict();

        bodyDictionary.addObject("Data", dataObject);

        return bodyDictionary;
    }

    public final MdmMessageObject getNetworkMobileDict() {

        MdmMessageObjectArray networkMobileArray = new MdmMessageObjectArray();

        SubscriberIdentityDualSimModule subscriberIdentityModule = AndroidApiServiceManager.get(SubscriberIdentityDualSimModule.class);

        // Indexes run from 0 to getSimCount() - 1, and the count is read again on each pass; a
        // count of 0 gives an empty array. Every getter below receives the same index i.
        for (int i = 0; i < subscriberIdentityModule.getSimCount(); i++) {

            MdmMessageObjectDict currentDict = new MdmMessageObjectDict();

            // ICCID
            currentDict.addStringProperty("Iccid", subscriberIdentityModule.getIccid(i));

            // CarrierNetwork
            currentDict.addStringProperty("CarrierNetwork", subscriberIdentityModule.getOperatorName(i));

            // SubscriberMcc
            currentDict.addStringProperty("SubscriberMcc", subscriberIdentityModule.getSubscriberMcc(i));

            // SubscriberMnc
            currentDict.addStringProperty("SubscriberMnc", subscriberIdentityModule.getSubscriberMnc(i));

            // CurrentMcc
            currentDict.addStringProperty("CurrentMcc", subscriberIdentityModule.getCurrentMcc(i));

            // CurrentMnc
            currentDict.addStringProperty("CurrentMnc", subscriberIdentityModule.getCurrentMnc(i));

            // IsRoaming
            currentDict.addBooleanProperty("IsRoaming", subscriberIdentityModule.isRoaming(i));

            // CellularTechnology
            currentDict.addStringProperty("CellularTechnology", convertCellularNetworkType(subscriberIdentityModule.getCellularTechnologyType(i)));

            // PhoneNumber
            currentDict.addStringProperty("PhoneNumber", subscriberIdentityModule.getPhoneNumber(i));

            // Values are written exactly as the module returns them, without null checks.
            networkMobileArray.addObject(currentDict);
        }

        return networkMobileArray;
    }

    /**
     * Maps 1 to "GSM", 2 to "CDMA" and 3 to "SIP"; any other value, including 0 or a negative
     * number, gives an empty string rather than null.
     */
    public static String convertCellularNetworkType(int cellularNetworkType) {

        switch (cellularNetworkType) {

            case 1:
                return "GSM";

            case 3:
                return "SIP";

            case 2:
                return "CDMA";

            default:
                return "";
        }
    }
}
