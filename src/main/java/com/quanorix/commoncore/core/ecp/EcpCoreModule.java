package com.quanorix.commoncore.core.ecp;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.apphealth.AppHealthEventTypes;
import com.quanorix.commoncore.core.apphealth.AppHealthProvider;
import com.quanorix.commoncore.core.debug.EcpHistoryDebugMonitor;
import com.quanorix.commoncore.core.ecp.tasks.EcpRequestHandlerTask;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Utils;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The module handles ecp requests.<br/>
 * It queues requests which failed to be processed because of missing internet connection.<br/>
 * They are then resent when internet connection becomes available.<br/>
 */
public class EcpCoreModule extends ModuleBase {

    public EcpRequestHandlerTask m_requestHandlerTask;
    public List<EcpRequestBase<?>> m_unprocessedRequestsQueue = new LinkedList<>();

    /**
     * Sends unprocessed request if an internet connection is available.
     */
    public Action m_sendUnprocessedRequests = () -> {
        // only trigger retry for unprocessed requests if network access is available
        Network network = getComponent(Network.class);

        if (network.isNetworkAvailable()) {
            sendUnprocessedRequests();
        }
    };

    /**
     * Determines whether two requests have equal content. The comparison is based on hash code of
     * the message built from passed request.
     *
     * @param first - first request for comparison.
     * @param second - second request for comparison.
     * @return true if both requests have equal content.
     */
    public final boolean areRequestsWithEqualContent(EcpRequestBase<?> first, EcpRequestBase<?> second) {
        return first.getRequestHashCode().equals(second.getRequestHashCode());
    }

    /**
     * Ensures proper initialization of ecp request handler task.
     *
     * @return request handler task
     */
    public final EcpRequestHandlerTask getRequestHandlerTask() {
        if (m_requestHandlerTask == null) {
            m_requestHandlerTask = new EcpRequestHandlerTask();
            m_requestHandlerTask.setOnMessageListener((msgType, result) -> {

                if ((msgType == -3 || msgType == -4) && result instanceof EcpRequestBase<?>) {
                    onRequestHandlerTaskFinished((EcpRequestBase<?>) result);
                }
            });
        }
        return m_requestHandlerTask;
    }

    /**
     * The device is regarded as connected to ECP when a seat id is stored.
     */
    @Handler(declaredIn = CmdCode.class, key = "ECP_IS_CONNECTED")
    public boolean isConnected() {
        return !StringUtils.isNullOrEmpty(getSettingsProvider().get(SettingKey.ECP_SEAT_ID));
    }

    @Handler(declaredIn = EventCode.class, key = "CONNECTIVITY_CHANGE")
    public void onConnectivityChanged() {
        Network network = getComponent(Network.class);

        if (network.isNetworkAvailable()) {
            sendUnprocessedRequests();
        }
    }

    /**
     * Handles requests that were executed by request handler task.<br/>
     * If request processing returned a result that allows retry, then it is queued for later
     * processing (unless already queued or its retry option forbids it).<br/>
     * Otherwise the request is removed from the queue.<br/>
     *
     * @param request - request to be handled.
     * @param <T> - type of resultData.
     */
    public final <T> void onRequestHandlerTaskFinished(EcpRequestBase<T> request) {
        EcpRequestBase.OnResultListener<T> listener = request.getResultListener();
        EcpResultBase<T> result = request.getResult();
        if (result.isRetryAllowed()) {
            // add request to the list if it is not in it yet and if it is of a retryable type
            if (!m_unprocessedRequestsQueue.contains(request) && request.getRequestRetryOption() != EcpRequestBase.RequestRetryOption.DO_NOT_RETRY) {
                m_unprocessedRequestsQueue.add(request);
            }
            getComponent(SchedulerServiceModule.class).scheduleActionAfter(m_sendUnprocessedRequests,
                    300000L, 34, Utils.debugTag(EcpCoreModule.class, "SEND"));

        } else {
            // in case of request processed or finalization error remove this request from the list;
            m_unprocessedRequestsQueue.remove(request);
        }
        // finally call the listener that request processing is complete
        if (listener != null) {
            if (result.isErrorResult()) {
                listener.onErrorResult(result.getError());
            } else {
                listener.onRequestResult(result);
            }
        }
    }

    /**
     * Sends given request to the ECP. The request is queued by handler task.
     *
     * @param request - request to be executed.
     */
    @Handler(declaredIn = CmdCode.class, key = "ECP_SEND_REQUEST")
    public <T> void sendRequest(EcpRequestBase<T> request) {
        Network network = getComponent(Network.class);
        if (network.isNetworkAvailable()) {
            getProvider(TasksProvider.class).processTask(getRequestHandlerTask(), request, request.getRequestPriority());

            getProvider(AppHealthProvider.class).trackCountEvent(AppHealthEventTypes.ECP_SEND_PARAMETRIZED_EVENT, request.getCommandIdentifier());
        } else {
            // The request can't be executed, as network access is not available.
            // Try to schedule it for later processing if access was blocked temporarily and
            // the request is of a retryable type.
            if (!m_unprocessedRequestsQueue.contains(request) && request.getRequestRetryOption() != EcpRequestBase.RequestRetryOption.DO_NOT_RETRY) {
                m_unprocessedRequestsQueue.add(request);
                getProvider(DebugEventsProvider.class)
                        .logDebugEvent(EcpHistoryDebugMonitor.class, request.getCommandIdentifier(), EcpHistoryDebugMonitor.OFFLINE_SCHEDULED);
            }
            EcpRequestBase.OnResultListener<T> listener = request.getResultListener();
            if (listener != null) {
                // notify the sender that the request was not processed due to missing network access
                listener.onErrorResult(1L);
            }
        }
    }

    /**
     * Sends unprocessed requests that are present in queue.<br/>
     * The queue is cleared before they are sent.<br/>
     * If request fails then it is placed back into the list of unprocessed requests.<br/>
     */
    public final void sendUnprocessedRequests() {

        List<EcpRequestBase<?>> requests = new LinkedList<>(m_unprocessedRequestsQueue);
        m_unprocessedRequestsQueue.clear();

        for (int toAdd = 0; toAdd < requests.size(); toAdd++) {
            EcpRequestBase<?> currentRequest = requests.get(toAdd);
            if (currentRequest.getRequestRetryOption() == EcpRequestBase.RequestRetryOption.RETRY_LAST_ONLY ||
                    currentRequest.getRequestRetryOption() == EcpRequestBase.RequestRetryOption.RETRY_ONLY_UNIQUE) {

                // search for equal requests in list (after current position)
                for (int j = toAdd + 1; j < requests.size(); j++) {
                    EcpRequestBase<?> nextRequest = requests.get(j);
                    if (nextRequest.getClass() == currentRequest.getClass() &&
                            (currentRequest.getRequestRetryOption() == EcpRequestBase.RequestRetryOption.RETRY_LAST_ONLY ||
                                    areRequestsWithEqualContent(currentRequest, nextRequest))) {
                        // this is not the latest request of its type in the list
                        currentRequest = null;
                        break;
                    }
                }
            }

            // if the inner for loop wasn't broken
            if (currentRequest != null) {
                getProvider(DebugEventsProvider.class)
                        .logDebugEvent(EcpHistoryDebugMonitor.class, currentRequest.getCommandIdentifier(), EcpHistoryDebugMonitor.BACK_ONLINE);
                sendRequest(currentRequest);
            }
        }
    }
}
