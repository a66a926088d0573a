/*
 * Runs one ECP request as a queued network task. It waits for the native library, optionally holds
 * a wake lock and forces a network connection, sends the request through the shared
 * EcpRequestHandler, and turns an error result into a failed run. A flag records the forced
 * connection, which is released only when no further run is queued, so back-to-back runs share it.
 * The wake lock is released in afterWork.
 */
package com.quanorix.commoncore.core.ecp.tasks;

import com.quanorix.commoncore.core.ForceNetworkServiceModule;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.taskworker.NetworkTask;
import com.quanorix.commoncore.core.taskworker.WakeLockResource;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.taskworker.IQueueableTask;

/**
 * Task for handling single ECP request.
 */
public class EcpRequestHandlerTask extends NetworkTask implements IQueueableTask {
    public EcpRequestHandler m_requestHandler = EcpRequestHandler.getInstance();
    public WakeLockResource m_wakeLockResource = new WakeLockResource();
    public boolean m_networkConnectionForced;

    @Override
    public void afterWork() {
        m_wakeLockResource.release();
    }

    @Override
    public void doWork(Object param) {
        EcpRequestBase request = (EcpRequestBase) param;

        if (param != null) {
            /*
             * make sure native library is loaded before trying to process request.
             */
            NativeInit.waitUntilNativeIsInitialized();

            // The request object itself becomes the task's result, so callers read the outcome
            // through request.getResult.
            setResult(request);

            if (request.isKeepDeviceAwakeRequired()) {
                m_wakeLockResource.acquire();
            }

            // The flag stops a second forcing call while an earlier run of this task still holds
            // the connection.
            if (!isNetworkConnectionForced() && request.isForceNetworkConnectionEnabled()) {
                forceNetworkConnection();
            }

            String requestPerformanceIdentifier = "ECP_" + request.getCommandIdentifier();
            PerformanceMonitor.start(PerformanceMonitor.Type.ECP_REQUEST, requestPerformanceIdentifier);

            m_requestHandler.handleRequest(request, getCurrentRunParamsStack());

            PerformanceMonitor.finish(PerformanceMonitor.Type.ECP_REQUEST, requestPerformanceIdentifier);

            if (request.getResult().isErrorResult()) {
                markRunAsFailed();

                // When the result forbids retry, retry of the current run is disabled as well, so
                // the task is not rerun for this request.
                if (!request.getResult().isRetryAllowed()) {
                    getCurrentRunningParams().disableRetry();
                }
            }

            tearDownNetworkConnection();
        }
    }

    public final void forceNetworkConnection() {
        m_networkConnectionForced = true;

        ServiceModulesManager.get(ForceNetworkServiceModule.class).forceNetworkConnectionBlocking();
    }

    public final boolean isNetworkConnectionForced() {
        return m_networkConnectionForced;
    }

    public final void tearDownNetworkConnection() {
        if (!isNetworkConnectionForced()) {
            return;
        }

        // While another run is still queued the connection stays up for it; only the last run
        // clears the flag and releases the connection.
        if (getRunParamsQueueSize() > 1) {
            return;
        }

        m_networkConnectionForced = false;

        ServiceModulesManager.get(ForceNetworkServiceModule.class).releaseNetworkConnectionBlocking();
    }
}
