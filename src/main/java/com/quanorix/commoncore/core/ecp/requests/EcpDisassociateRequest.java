/*
 * Builds the dissociation command that unbinds the seat with an account user name and password,
 * sent as uname and passwd in the command body. The request is never retried and is flagged as
 * carrying a password. It completes without result data through the void request base.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpVoidRequestBase;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.common.property.IEcpProperty;

public class EcpDisassociateRequest extends EcpVoidRequestBase {
    public Credentials m_credentials;

    public EcpDisassociateRequest(EcpRequestBase.OnResultListener<Void> onResultListener, Credentials credentials) {
        super(onResultListener);
        m_credentials = credentials;
    }

    @Override
    public void buildCommandProperties(IEcpProperty commandProperty) {
        commandProperty.addProperty("uname", m_credentials.getUsername())
                .addProperty("passwd", m_credentials.getPassword());
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.DO_NOT_RETRY;
    }

    @Override
    public boolean containsPassword() {
        return true;
    }

    @Override
    public String getCommandIdentifier() {
        return "dissociation";
    }
}
