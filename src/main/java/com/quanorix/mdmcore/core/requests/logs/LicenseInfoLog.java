package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Log used to send current license info to the server.
 */
public class LicenseInfoLog extends MDMStatusLog {
    public ECPLicenseInfo m_licenseInfo;
    public boolean m_activatedByERA;
    public String m_seatId;
    public String m_seatName;

    public LicenseInfoLog(ECPLicenseInfo licenseInfo, String seatId, String seatName, boolean activatedByERA) {
        // Only the status type is passed to the parent; the license fields are added in
        // buildMessageBody.
        super("UsedLicense");
        m_licenseInfo = licenseInfo;
        m_activatedByERA = activatedByERA;
        m_seatId = seatId;
        m_seatName = seatName;
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        // build data
        MdmMessageObjectArray dataArray = new MdmMessageObjectArray();
        MdmMessageObjectDict messageDict = new MdmMessageObjectDict();

        // A null or EMPTY license still sends the log, with an empty Data array.
        if (m_licenseInfo != null && !m_licenseInfo.equals(ECPLicenseInfo.EMPTY)) {

            // seat id
            messageDict.addStringProperty("SeatId", m_seatId);

            // product name
            messageDict.addStringProperty("LicenseProductName", m_licenseInfo.getProductName());

            // license info (public id)
            messageDict.addStringProperty("LicensePublicId", m_licenseInfo.getPublicId());

            // license expiration/renewal
            if (m_licenseInfo.isSubscriptionLicense()) {

                // license renewal period
                messageDict.addIntegerProperty("LicenseRenewalPeriod", m_licenseInfo.getSubscriptionPeriod());
            } else {
                // license expiration date
                // need to be sent only if is not an msp license OR it is an msp trial license
                if (!m_licenseInfo.isMSPLicense() || m_licenseInfo.isTrial()) {
                    // Milliseconds become seconds, e.g. 1700000000000 gives 1700000000.
                    // Subscription licenses send LicenseRenewalPeriod instead, and non-trial MSP
                    // licenses send neither key.
                    messageDict.addIntegerProperty("LicenseExpirationDate", (int) (m_licenseInfo.getExpirationDate() / 1000));
                }
            }

            // Licensed by ERA
            messageDict.addBooleanProperty("ActivatedByEra", m_activatedByERA);

            // Product code
            messageDict.addLongProperty("ProductCode", m_licenseInfo.getProductCode());

            // seat name
            messageDict.addStringProperty("SeatName", m_seatName);

            // license type
            messageDict.addStringProperty("LicenseType", m_licenseInfo.getPurchaseType().toString());

            // license flags
            messageDict.addIntegerProperty("LicenseFlags", m_licenseInfo.getLicenseFlags());

            // license model type
            messageDict.addStringProperty("LicenseModelType", m_licenseInfo.getModelType());

            // license model status
            messageDict.addStringProperty("LicenseModelStatus", m_licenseInfo.getModelStatus());

            // At most one dict is ever added, so Data holds zero or one element.
            dataArray.addObject(messageDict);
        }

        // root dict send to server
        MdmMessageObjectDict rootMessageDict = super.buildMessageBody();

        // Data is always present, even when it is empty.
        rootMessageDict.addObject("Data", dataArray);

        return rootMessageDict;
    }
}
