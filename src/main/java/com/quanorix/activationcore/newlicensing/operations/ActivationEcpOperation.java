/*
 * Sends the activation request carried by the descriptor and turns the server reply into an
 * EcpOperationResult, which is delivered through the base class's shared AsyncResult.
 */
package com.quanorix.activationcore.newlicensing.operations;

import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationResultData;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;

/**
 * Communicate with the license server and handle the retrieved activation data.
 */
public class ActivationEcpOperation extends EcpOperation<EcpActivationResultData> {

    @Override
    public EcpActivationRequest prepareRequest(ECPActivationDescriptor activationDescriptor) {
        // The descriptor's existing request object is reused and this operation's listener is
        // attached to it, so replies reach onResult.
        EcpActivationRequest request = activationDescriptor.getRequest();
        request.setResultListener(m_resultListener);
        request.setDebugTag(activationDescriptor.getDebugTag());
        return request;
    }

    public EcpRequestBase.OnResultListener<EcpActivationResultData> m_resultListener =
            new EcpRequestBase.OnResultListener<EcpActivationResultData>() {
                @Override
                public void onRequestResult(
                        EcpResultBase<EcpActivationResultData> result) {

                    // A reply without result data becomes error -1 whatever getError holds, so
                    // consumers see both a null payload and a nonzero code. Otherwise the server's
                    // error code travels with the data.
                    if (result.getResultData() == null) {
                        onResult(new EcpOperationResult<>(null, -1));
                    } else {
                        onResult(new EcpOperationResult<>(result.getResultData(), result.getError()));
                    }
                }

                @Override
                public void onErrorResult(long errorCode) {
                    // Transport or request errors carry the given code and no data.
                    onResult(new EcpOperationResult<>(null, errorCode));
                }
            };
}
