/*
 * Base for one-request ECP operations. A subclass's prepareRequest builds a request wired to its
 * listener, and perform dispatches it through CommandProvider as ECP_SEND_REQUEST. Listener
 * callbacks then feed onResult, which completes the AsyncResult that perform returns.
 */
package com.quanorix.activationcore.newlicensing.operations;

import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.EcpOperationResult;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.observable.AsyncResult;

/**
 * Base class for ECP Operations
 */
public abstract class EcpOperation<T> implements IEnvironmentInjector {

    /**
     * There is one AsyncResult per instance, so calling perform again on the same operation
     * returns the same object.
     */
    public AsyncResult<EcpOperationResult<T>> m_ecpOperationResult = new AsyncResult<>();

    public void onResult(EcpOperationResult<T> result) {
        m_ecpOperationResult.onResult(result);
    }

    public AsyncResult<EcpOperationResult<T>> perform(ECPActivationDescriptor activationDescriptor){

        EcpRequestBase request = prepareRequest(activationDescriptor);
        sendRequest(request);

        // This is returned right after dispatch, and the result arrives later through onResult.
        return m_ecpOperationResult;
    }

    public abstract EcpRequestBase prepareRequest(ECPActivationDescriptor activationDescriptor);

    /**
     * Marked final so that every subclass dispatches through the same command.
     */
    public final void sendRequest(EcpRequestBase request){
        getProvider(CommandProvider.class).send(CmdCode.ECP_SEND_REQUEST, request);
    }
}
