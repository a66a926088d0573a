/*
 * Runs one activation round trip. startActivation builds a session description and an
 * AssociationRequest, posts it on the event bus under the ECP send key, and returns an AsyncResult
 * that the request's callbacks complete later. A reply with a seat ID starts the association,
 * unregisters the association-finished handler, stores a device name and completes the result. A
 * failure dispatches an association-error event carrying the code and then fails the result.
 */
package app.ecp;

import app.association.AssociationViewModel;

import com.quanorix.framework.observable.AsyncResult;

import app.auth4.AuthPresenter;

import callbacks.Callback;

import app.device2.SessionInfo;

import diagnostics.AccountTrace;

import app.account.request.AssociationRequest;

import analytics.EventBusProxy;

import app.events3.EventKeys;

import app.events3.RequestKeys;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.report3.ReportProvider;

import app.request.OperationResult;


import com.quanorix.utilities.StringUtils;

import com.quanorix.framework.environment.IEnvironmentInjector;

public class LicenseActivator implements IEnvironmentInjector {

    public AsyncResult startActivation(String sessionId, String serialNumber) {
        AsyncResult activationTask = new AsyncResult();
        Logger.asType(Type.VERBOSE).set(AccountTrace.class).log("AS");
        // handleError is created first because the result callback captures it, so a reply without
        // a seat ID can be routed to the same failure path with code 0.
        Callback handleError = errorCode -> this.onActivationError(activationTask, (Long) errorCode);
        Callback handleResult = response -> this.onActivationResponse(serialNumber, activationTask, handleError, (OperationResult) response);
        ChainedCallback resultHandler = new ChainedCallback().withResultHandler(handleResult).withErrorHandler(handleError);
        EventBusProxy delegate = (EventBusProxy) getComponent(EventBusProxy.class);
        ReportProvider reportProvider = (ReportProvider) getComponent(ReportProvider.class);
        SessionInfo.SessionInfoBuilder sessionBuilder = reportProvider.createReportBuilder();
        // The serial number may be null, which is what activate passes.
        sessionBuilder.getDeviceInfoBuilder().withSerialNumber(serialNumber);
        SessionInfo sessionInfo = sessionBuilder.withSessionId(sessionId).build();
        AssociationRequest request = new AssociationRequest(resultHandler, ((AssociationViewModel) getComponent(AssociationViewModel.class)).getStatusSubtitle(), sessionInfo, ((AuthPresenter) getComponent(AuthPresenter.class)).currentAccount());
        // The request is only handed to the bus here. Completion arrives through the
        // ChainedCallback: for example, onRetry(5) ends in onActivationError with error code 5.
        delegate.setEventHandle(RequestKeys.ecpSendRequest, request);
        return activationTask;
    }

    public final void onActivationError(AsyncResult activationTask, Long errorCode) {
        Logger.asType(Type.VERBOSE).set(AccountTrace.class).set("errorCode", errorCode).log("ASF");
        // The error event is dispatched before activationTask fails, so listeners on the event are
        // notified before callers waiting on the result.
        saveRetryDelay(errorCode);
        activationTask.onError(errorCode);
    }

    public final void onActivationResponse(String serialNumber, AsyncResult activationTask, Callback handleError, OperationResult response) {
        AssociationRequest.AssociationData data = (AssociationRequest.AssociationData) response.getPayload();
        // A null or empty seat ID is treated as a failure even though the request itself returned
        // a result.
        if (!StringUtils.isNullOrEmpty(data.getSeatId())) {
            Logger.asType(Type.VERBOSE).set(AccountTrace.class).log("ASS");
            handleActivationResult(data);

            // The stored name is the caller's serial number when one was given, and otherwise the
            // device name from the reply.
            if (serialNumber != null) {
                ((LicenseStatusNotifier) getComponent(LicenseStatusNotifier.class)).sendStatus(serialNumber);
            } else {
                ((LicenseStatusNotifier) getComponent(LicenseStatusNotifier.class)).sendStatus(data.getDeviceName());
            }

            activationTask.onResult(data);
        } else {
            Logger.asType(Type.VERBOSE).set(getClass()).log("d76497e0e48810aa39bf45faddeb6719ad27360bef00e0792310b404b52a016d");

            // Reports code 0, which reaches onActivationError and is dispatched as the error
            // payload.
            handleError.invoke(0L);
        }
    }

    /**
     * Starts the association with the reply's seat ID, user name and device name, then unregisters
     * the ecpAssociationFinished handler.
     */
    private void handleActivationResult(AssociationRequest.AssociationData data) {
        if (!StringUtils.isNullOrEmpty(data.getSeatId())) {
            ((AssociationViewModel) getComponent(AssociationViewModel.class)).startAssociation(data.getSeatId(), data.getUserName(), data.getDeviceName());
            clearPendingState();
        } else {
            Logger.asType(Type.VERBOSE).set(getClass()).log("d76497e0e48810aa39bf45faddeb6719ad27360bef00e0792310b404b52a016d");
            saveRetryDelay(0);
        }
    }

    /**
     * Dispatches the given code as the payload of the ecpAssociationFinishedWithError event.
     */
    private void saveRetryDelay(long result) {
        ((EventBusProxy) getComponent(EventBusProxy.class)).dispatchTo(EventKeys.ecpAssociationFinishedWithError, result);
    }

    private void clearPendingState() {
        ((EventBusProxy) getComponent(EventBusProxy.class)).unregisterHandler(EventKeys.ecpAssociationFinished);
    }
}
