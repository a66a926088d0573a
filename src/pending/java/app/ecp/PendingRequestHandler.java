/*
 * Sends ECP requests that arrive on the send-request key and tracks each one until its result
 * arrives. sendRequest picks the sender method from the request's retry option, records the
 * returned task handle in pendingRequests and registers it as a listener. Both result paths end in
 * completeRequest, which drops the entry and the listener and reports success or failure to the
 * request's own listener. isActivated reports whether the association view model considers the
 * device associated.
 */
package app.ecp;

import app.association.AssociationViewModel;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;

import com.quanorix.framework.commands.Handler;

import app.dispatch2.TypedKey;

import featuremodules.BaseModule;

import app.licensing.EcpRequestResult;

import app.request.AccountRequest;

import app.request.EcpSender;

import tasks.TaskHandle;

import java.util.HashMap;

import java.util.Map;

/**
 * Sends ECP requests and keeps track of them until a result arrives.
 */
public class PendingRequestHandler extends BaseModule implements TypedKey {

    /**
     * Sending a request that is already tracked replaces its stored handle.
     */
    public final Map<AccountRequest, TaskHandle> pendingRequests = new HashMap<>();

    @Override
    public Class getTargetClass() {
        return PendingRequestHandler.class;
    }

    /**
     * Chooses sending strategy and wraps sending logic
     *
     * @param request Request to be sent
     */
    @Handler(key = "ECP_SEND_REQUEST", declaredIn = RequestKeys.class)
    @Deprecated(forRemoval = true)
    public <T> void sendRequest(final AccountRequest request) {
        TaskHandle task;
        // Requests marked DO_NOT_RETRY go through sendRequestWithRetry; every other option is
        // queued with enqueueRequest.
        if (request.getRequestKind() == EcpRequestBase.RequestRetryOption.DO_NOT_RETRY) {
            task = ((EcpSender) getComponent(EcpSender.class)).sendRequestWithRetry(request).observeResult(res -> onDoNotRetryResult(request, (EcpRequestResult) res));
        } else {
            task = ((EcpSender) getComponent(EcpSender.class)).enqueueRequest(request).observeResult(res -> onRetryResult(request, (EcpRequestResult) res));
        }

        pendingRequests.put(request, task);
        addListener(task);
    }

    public final void completeRequest(AccountRequest request, EcpRequestResult res) {
        // remove returns null when the request is not tracked, for example when a second result
        // arrives, so removeListener runs only for a handle that was stored.
        TaskHandle doneRequest = pendingRequests.remove(request);
        if (doneRequest != null) {
            removeListener(doneRequest);
        }
        if (request.getListener() != null) {
            // On success the listener receives the request's own stored result, not the
            // EcpRequestResult; on failure it receives the numeric result code through onRetry.
            if (res.isSuccess()) {
                request.getListener().onResult(request.getResult());
            } else {
                request.getListener().onRetry(res.getResultCode());
            }
        }
    }

    public boolean isActivated() {
        return ((AssociationViewModel) getComponent(AssociationViewModel.class)).isAssociated();
    }

    public final void onRetryResult(final AccountRequest request, EcpRequestResult res) {
        completeRequest(request, res);
    }

    public final void onDoNotRetryResult(final AccountRequest request, EcpRequestResult res) {
        completeRequest(request, res);
    }

}
