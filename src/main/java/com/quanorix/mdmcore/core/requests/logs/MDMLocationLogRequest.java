/*
 * Builds the DeviceLocation status message. It places one dictionary with the latitude, longitude,
 * altitude, provider and accuracy of the location given to the constructor under the base
 * dictionary's Data key.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commontools.common.Parameters;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Handles MDM logs of current location.
 */
public class MDMLocationLogRequest extends MDMStatusLog {
    /**
     * Read only when the message body is built, so it must be non-null by then.
     */
    public DeviceLocation m_location;

    public MDMLocationLogRequest(DeviceLocation location) {
        super("DeviceLocation");
        m_location = location;
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict bodyDictionary = super.buildMessageBody();

        MdmMessageObject dataObject = createLog();

        bodyDictionary.addObject("Data", dataObject);

        return bodyDictionary;
    }

    /**
     * Each numeric reading is cast to float before it is added, so all values are sent at float
     * precision.
     */
    public final MdmMessageObject createLog() {
        MdmMessageObjectDict locationInfoDict = new MdmMessageObjectDict();

        // Latitude
        locationInfoDict.addFloatProperty("Latitude", (float) m_location.getLatitude());

        // Longitude
        locationInfoDict.addFloatProperty("Longitude", (float) m_location.getLongitude());

        // Altitude
        locationInfoDict.addFloatProperty("Altitude", (float) m_location.getAltitude());

        // Provider
        // provider description is sanitized before it is put into the XML message
        locationInfoDict.addStringProperty("Provider", Parameters.sanitizeString(m_location.getProvider()));

        // Accuracy
        locationInfoDict.addFloatProperty("Accuracy", (float) m_location.getAccuracy());

        return locationInfoDict;
    }
}
