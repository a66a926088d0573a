/*
 * Builds the anonymous variant of the version 2.0 dissociation command. The command body holds a
 * single anonymous property with an empty value, the request returns no result data through the
 * void request base, and its retry policy is RETRY_LAST_ONLY.
 */
package com.quanorix.commoncore.core.ecp.requests;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpVoidRequestBase;
import com.quanorix.commontools.common.property.IEcpProperty;

public class EcpAnonymousDissossociateRequest extends EcpVoidRequestBase {

    public EcpAnonymousDissossociateRequest(EcpRequestBase.OnResultListener requestResultListener) {
        super(requestResultListener);
    }

    @Override
    public void buildCommandProperties(IEcpProperty commandProperty) {
        commandProperty.addProperty("anonymous", "");
    }

    @Override
    public EcpRequestBase.RequestRetryOption getRequestRetryOption() {
        return EcpRequestBase.RequestRetryOption.RETRY_LAST_ONLY;
    }

    @Override
    public String getCommandIdentifier() {
        return "dissociation";
    }

    @Override
    public String getCommandVersion() {
        return "2.0";
    }


}
