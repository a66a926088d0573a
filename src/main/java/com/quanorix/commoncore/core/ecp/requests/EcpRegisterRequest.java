/*
 * Builds the create-account command for a new user and, on success, returns credentials made from
 * the submitted registration data. The identification container is always anonymous, the request
 * is flagged as carrying a password, and its retry policy is RETRY_LAST_ONLY.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.common.entities.EcpRegisterAccountData;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;

public class EcpRegisterRequest extends EcpRequestBase<EcpCredentials> {
    public EcpRegisterAccountData m_registrationData;

    public EcpRegisterRequest(EcpRequestBase.OnResultListener<EcpCredentials> requestResultListener, EcpRegisterAccountData registrationData) {
        super(requestResultListener);
        m_registrationData = registrationData;
    }

    @Override
    public boolean containsPassword() {
        return true;
    }

    @Override
    public void buildCommandProperties(IEcpProperty commandProperty) {
        // Keeps the first two characters of the language, so "en_US" becomes "en". A null
        // language, or one shorter than two characters, throws before any property is added.
        String language = m_registrationData.getLanguage().substring(0, 2);

        // First and last names are always sent as null, and the e-mail serves as the user name.
        commandProperty.addProperty("fname", null)
                .addProperty("lname", null)
                .addProperty("uname", m_registrationData.getEmail())
                .addProperty("passwd", m_registrationData.getPassword())
                .addProperty("country", m_registrationData.getCountry())
                .addProperty("lang", language)
                .addProperty("timezone", m_registrationData.getTimeZone());
    }

    @Override
    public void handleCommandResponse(IEcpCommand response, IEcpContainer responseData) {
        // The reply is not read; the result repeats the e-mail, password and credential type that
        // were submitted.
        setResult(new EcpResultBase<EcpCredentials>(new EcpCredentials(
                        new Credentials(m_registrationData.getEmail(), m_registrationData.getPassword()), m_registrationData.getCredentialType()
                )
        ));
    }

    @Override
    public String getCommandIdentifier() {
        return "create-account";
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.RETRY_LAST_ONLY;
    }

    @Override
    public void buildIdentificationContainer(IEcpProperty requestContainer) {
        // Always anonymous, whatever token the base request holds.
        requestContainer.addProperty("anonymous");
    }
}
