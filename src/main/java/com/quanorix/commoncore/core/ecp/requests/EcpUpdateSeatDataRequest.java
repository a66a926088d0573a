/*
 * Builds the body of an "update-seat-data" ECP command, version 2.0, from the seat, OS and
 * application data held in an association object plus the last known push messaging registration.
 * The registration is read once, when the request is constructed, so a later change does not reach
 * a request that already exists. The sections themselves are assembled only when the request base
 * calls buildCommandProperties.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpVoidRequestBase;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpSeatData;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.StringUtils;

/**
 * Class representing "update-seat-data" ECP request.
 */
public class EcpUpdateSeatDataRequest extends EcpVoidRequestBase {

    public final EcpAssociationData m_associationData;
    public final PushMessageRegistration m_gcmDeviceId;

    /**
     * @param associationData information about seat, application and device
     */
    public EcpUpdateSeatDataRequest(EcpAssociationData associationData) {
        m_associationData = associationData;
        // Reads the data last published for the registration-id-changed event at construction
        // time; buildCommandProperties checks it for null before using it.
        m_gcmDeviceId =
                CommandHelper.getLastEventData(EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED);
    }

    @Override
    public void buildCommandProperties(IEcpProperty commandParams) {
        EcpSeatData seatData = m_associationData.getEcpSeatData();

        // Without seat data no seat, OS or application section is sent, but the messaging section
        // below can still be added on its own.
        if (seatData != null) {
            // The OS section is attached to the seat section, and the application section is added
            // through the value returned by this first addProperty call.
            commandParams.addProperty(
                    EcpRequestHelper.createCommonSeatSection(seatData)
                            .addProperty(EcpRequestHelper.createOsSection(m_associationData.getOsInfo(), false))
            ).addProperty(
                    EcpRequestHelper.createApplicationSection(m_associationData.getEcpApplicationData(), false)
            );
        }

        // NOTE : Send only if not null or empty
        if (m_gcmDeviceId != null && !StringUtils.isNullOrEmpty(m_gcmDeviceId.getRegistrationId())) {
            // Reached only when a registration exists and its id is neither null nor empty.
            commandParams.addProperty(EcpRequestHelper.createMessagingSection(m_gcmDeviceId));
        }
    }

    @Override
    public String getCommandIdentifier() {
        return "update-seat-data";
    }

    @Override
    public String getCommandVersion() {
        return "2.0";
    }

    @Override
    public EcpRequestBase.RequestRetryOption getRequestRetryOption() {
        return EcpRequestBase.RequestRetryOption.RETRY_LAST_ONLY;
    }
}
