/*
 * Builds the version 2.0 authentication command that logs in with a user name and password and
 * reports the account's status. Callers fill the fields through setCredentials and
 * setResendVerification before the command is built. buildCommandProperties copies those fields
 * into a credentials element, and handleCommandResponse maps the returned user status onto the
 * Status enum.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.utilities.StringUtils;

public class EcpAuthenticationRequestV2 extends EcpRequestBase<EcpAuthenticationRequestV2.Status> { //Login with UserName and Passwd
    public String m_userName;
    public String m_password;
    /**
     * Defaults to "NONE", so a request built without setCredentials is treated as holding a plain
     * password.
     */
    public String m_passwordHashType = "NONE";
    public boolean m_resendVerification;

    /**
     * OTHER covers any status besides ACTIVE and UNCONFIRMED, including a missing or empty one.
     */
    public enum Status {
        ACTIVE,
        UNCONFIRMED,
        OTHER
    }

    /**
     * @param requestResultListener - OnResultListener for result callbacks
     */
    public EcpAuthenticationRequestV2(EcpRequestBase.OnResultListener<Status> requestResultListener) {
        super(requestResultListener, null);
    }

    @Override
    public boolean containsPassword() {
        // For example, a hash type of null, "" or "NONE" gives true, and any other hash type gives
        // false.
        return StringUtils.isNullOrEmpty(m_passwordHashType) || "NONE".equals(m_passwordHashType); // hashed password is not considered as a sensitive data
    }

    /**
     * Also overwrites the hash type, so credentials with a null hash type make containsPassword
     * return true again.
     */
    public void setCredentials(EcpCredentials credentials) {
        m_userName = credentials.getUsername();
        m_password = credentials.getPassword();
        m_passwordHashType = credentials.getCredentialsHashType();
    }

    public void setResendVerification(boolean resendVerification) {
        this.m_resendVerification = resendVerification;
    }

    @Override
    public void buildCommandProperties(IEcpProperty commandProperty) {
        IEcpProperty credentialsProperty = new EcpProperty("credentials");
        credentialsProperty.addProperty("username", m_userName);
        credentialsProperty.addProperty("password", m_password);
        // Unlike in the association request, password_hash is always written here, even when its
        // value is "NONE".
        credentialsProperty.addProperty("password_hash", m_passwordHashType);
        commandProperty.addProperty(credentialsProperty);
        // Sent as the literal string "true" or "false".
        commandProperty.addProperty("resend_verification", m_resendVerification ? "true" : "false");
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.DO_NOT_RETRY;
    }

    @Override
    public void handleCommandResponse(IEcpCommand response, IEcpContainer responseData) {
        Status result = Status.OTHER;
        // account and user must be present in the reply; only a missing status falls back to
        // OTHER.
        IEcpProperty statusProp = response.getProperty("account").getProperty("user").getProperty("status");
        if (statusProp != null) {
            String status = statusProp.getValue();
            if (!StringUtils.isNullOrEmpty(status)) {
                if (status.equals("ACTIVE")) {
                    result = Status.ACTIVE;
                } else if (status.equals("UNCONFIRMED")) {
                    result = Status.UNCONFIRMED;
                }
            }
        }
        setResult(new EcpResultBase<Status>(result));
    }

    @Override
    public String getCommandIdentifier() {
        return "authentication";
    }

    @Override
    public String getCommandVersion() {
        return "2.0";
    }
}
