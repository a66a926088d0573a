/*
 * Builds the version 2.0 association command that binds this device as a seat, and turns the
 * server reply into an AssociationData result. buildIdentificationContainer picks the identity
 * from the association data: credentials first, then a token, then anonymous. It records the
 * matching association type in m_associationType. buildCommandProperties and handleCommandResponse
 * both read that field, so identification must be built before either of them runs; otherwise
 * getEcpConstant is called on null. The seat, OS, application and optional messaging sections come
 * from EcpRequestHelper.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.activationcore.newlicensing.debug.ActivationErrorsDebugMonitor;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationType;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commoncore.core.ecp.entities.EcpSeatData;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.nativeapi.ecp.EcpFactory;
import com.quanorix.utilities.StringUtils;

public class EcpAssociateRequest extends EcpRequestBase<EcpAssociateRequest.AssociationData> implements ActivationErrorsDebugMonitor.IActivationErrorRequest {
    /**
     * Null until buildIdentificationContainer sets it; it is written nowhere else.
     */
    public EcpAssociationType m_associationType;

    /**
     * Value passed to the listener: the user name, device name and seat id confirmed by the reply,
     * plus the association type chosen during identification.
     */
    public static class AssociationData {
        public String m_userName;
        public String m_seatId;
        public String m_deviceName;
        public EcpAssociationType m_associationType;

        public AssociationData(String userName, String deviceName, String seatId, EcpAssociationType associationType) {
            m_userName = userName;
            m_seatId = seatId;
            m_deviceName = deviceName;
            m_associationType = associationType;
        }

        public EcpAssociationType getAssociationType() {
            return m_associationType;
        }

        public String getUserName() {
            return m_userName;
        }

        public String getSeatId() {
            return m_seatId;
        }

        public String getDeviceName() {
            return m_deviceName;
        }
    }

    /**
     * Supplies the credentials, token, seat, OS and application data used by every section of this
     * request.
     */
    public EcpAssociationData m_associationData;
    /**
     * Optional; when null, the messaging section is left out of the command.
     */
    public PushMessageRegistration m_pushMessageRegistration;

    /**
     * @param requestResultListener   - OnResultListener for result callbacks
     * @param associationData         - Association parameters to be added to ECP request
     * @param pushMessageRegistration - Push messaging registration data
     */
    public EcpAssociateRequest(EcpRequestBase.OnResultListener<AssociationData> requestResultListener, EcpAssociationData associationData, PushMessageRegistration pushMessageRegistration) {
        super(requestResultListener);
        m_associationData = associationData;
        m_pushMessageRegistration = pushMessageRegistration;
    }

    /**
     * The token given here goes only to the base class; identification below reads the token from
     * the association data instead.
     */
    public EcpAssociateRequest(EcpRequestBase.OnResultListener<AssociationData> requestResultListener, String token, EcpAssociationData associationData, PushMessageRegistration pushMessageRegistration) {
        super(requestResultListener, token);
        m_associationData = associationData;
        m_pushMessageRegistration = pushMessageRegistration;
    }

    /**
     * SECURITY_ADMIN and BUSINESS_ACCOUNT both map to "SECURITY_ADMIN", while ACCOUNT_OWNER,
     * ACCOUNT_OWNER_ANTITHEFT and any other value map to "ACCOUNT_OWNER"; a null type throws
     * NullPointerException at the switch.
     */
    public final String mapEcpCredentialsType(EcpCredentials.EcpCredentialType credentialsType) {
        String credentialsTypeStr;
        switch (credentialsType) {
            case SECURITY_ADMIN:
            case BUSINESS_ACCOUNT:
                credentialsTypeStr = "SECURITY_ADMIN";
                break;
            case ACCOUNT_OWNER_ANTITHEFT:
            case ACCOUNT_OWNER:
            default:
                credentialsTypeStr = "ACCOUNT_OWNER";
                break;
        }

        return credentialsTypeStr;
    }

    @Override
    public void buildIdentificationContainer(IEcpProperty requestContainer) {
        EcpCredentials credentials = m_associationData.getCredentials();
        String token = m_associationData.getToken();
        if (credentials != null) {
            // Anti-theft owners associate as ANTITHEFT; every other credential type, admin
            // included, associates as AUTHENTICATED.
            m_associationType = credentials.getType() == EcpCredentials.EcpCredentialType.ACCOUNT_OWNER_ANTITHEFT ? EcpAssociationType.ANTITHEFT : EcpAssociationType.AUTHENTICATED;
            IEcpProperty credsProperty = EcpFactory.createProperty("creds")
                    .addAttribute("of", mapEcpCredentialsType(credentials.getType()))
                    .addProperty("uname", credentials.getUsername())
                    .addProperty("passwd", credentials.getPassword());
            String passwordHashType = credentials.getCredentialsHashType();
            // The hash type is sent only when it is set and not "NONE", so a plain password goes
            // out with no password_hash entry.
            if (!StringUtils.isNullOrEmpty(passwordHashType) && !passwordHashType.equals("NONE")) {
                credsProperty.addProperty("password_hash", passwordHashType);
            }
            requestContainer.addProperty(credsProperty);
        } else if (token != null) {
            // Reached only when credentials are null; a token gives a MANAGED association.
            m_associationType = EcpAssociationType.MANAGED;
            requestContainer.addProperty("token", token);
        } else {
            // With neither credentials nor a token, an empty anonymous element identifies the
            // device.
            m_associationType = EcpAssociationType.ANONYMOUS;
            requestContainer.addProperty("anonymous");
        }
    }

    @Override
    public boolean containsPassword() {
        // Always true, because the credentials branch of identification can put a plain password
        // into the request.
        return true;
    }

    @Override
    public void buildCommandProperties(IEcpProperty commandProperty) {
        // The seat section gets the extended OS section nested inside it, with type and
        // architecture included.
        IEcpProperty seatProperty = EcpRequestHelper.createCommonSeatSection(m_associationData.getEcpSeatData());
        seatProperty.addProperty(EcpRequestHelper.createOsSection(m_associationData.getOsInfo(), true));

        // assoctype uses the constant of the type chosen in buildIdentificationContainer, which
        // must have run first.
        IEcpProperty assocProperty = commandProperty.addProperty("assoctype", m_associationType.getEcpConstant())
                .addProperty(seatProperty);

        // Association form of the application section: deal code, milestone and UTM parameters,
        // with no feature list.
        assocProperty.addProperty(EcpRequestHelper.createApplicationSection(m_associationData.getEcpApplicationData(), true));
        if (m_pushMessageRegistration != null) {
            assocProperty.addProperty(EcpRequestHelper.createMessagingSection(m_pushMessageRegistration));
        }
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.DO_NOT_RETRY;
    }

    @Override
    public void handleCommandResponse(IEcpCommand response, IEcpContainer responseData) {
        // The reply must contain seatid and a seat element with a name; if one is missing, a
        // NullPointerException is thrown here.
        IEcpProperty seatIdProperty = response.getProperty("seatid");
        IEcpProperty seatProperty = response.getProperty("seat");
        IEcpProperty deviceNameProperty = seatProperty.getProperty("name");
        String seatId = seatIdProperty.getValue();
        String deviceName = deviceNameProperty.getValue();

        EcpCredentials credentials = m_associationData.getCredentials();
        EcpSeatData ecpSeatData = m_associationData.getEcpSeatData();
        // The device name falls back to the seat data's name when the reply gives none; for
        // example, an empty reply name with seat data name "Phone A" yields "Phone A". The user
        // name is empty for token and anonymous associations.
        setResult(new EcpResultBase<AssociationData>(
                new AssociationData(credentials == null ? "" : credentials.getUsername(),
                        StringUtils.isNullOrEmpty(deviceName) ? ecpSeatData.getDeviceName() : deviceName,
                        seatId, m_associationType
                )));
    }

    @Override
    public String getCommandIdentifier() {
        return "association";
    }

    @Override
    public String getCommandVersion() {
        return "2.0";
    }

}
