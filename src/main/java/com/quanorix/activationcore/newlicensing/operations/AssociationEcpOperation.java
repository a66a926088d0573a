/*
 * Builds an association request from the association data inside the descriptor's activation
 * request and from the last push-messaging registration ID event. It sends the request through the
 * base class and maps the reply to an EcpOperationResult using the same rules as the activation
 * operation.
 */
package com.quanorix.activationcore.newlicensing.operations;

import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.requests.EcpAssociateRequest;
import com.quanorix.commoncore.core.providers.CommandProvider;

/**
 * The operation's result payload is the association request's AssociationData.
 */
public class AssociationEcpOperation extends EcpOperation<EcpAssociateRequest.AssociationData> {

    @Override
    public EcpAssociateRequest prepareRequest(ECPActivationDescriptor activationDescriptor) {
        EcpActivationRequest activationRequest = activationDescriptor.getRequest();
        // Only the association data is taken from the activation request. The activation request
        // itself is not sent.
        EcpAssociationData associationData = activationRequest.getAssociationData();

        // The latest event data recorded for a push-messaging registration ID change is included
        // with the association data.
        EcpAssociateRequest request = new EcpAssociateRequest(
                m_resultListener, associationData,
                getProvider(CommandProvider.class).getLastEventData(EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED));

        request.setDebugTag(activationDescriptor.getDebugTag());
        return request;
    }

    public EcpRequestBase.OnResultListener<EcpAssociateRequest.AssociationData> m_resultListener =
            new EcpRequestBase.OnResultListener<EcpAssociateRequest.AssociationData>() {
                public void onRequestResult(
                        EcpResultBase<EcpAssociateRequest.AssociationData> result) {
                    // Missing result data is reported as error -1 with a null payload. Otherwise
                    // the data is paired with the reply's error code.
                    if (result.getResultData() == null) {
                        onResult(new EcpOperationResult<>(null, -1));
                    } else {
                        onResult(new EcpOperationResult<>(result.getResultData(), result.getError()));
                    }
                }

                public void onErrorResult(long errorCode) {
                    // Request-level failures pass their error code on with no data.
                    onResult(new EcpOperationResult<>(null, errorCode));
                }
            };

}
