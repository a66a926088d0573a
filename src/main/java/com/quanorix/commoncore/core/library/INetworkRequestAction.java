/*
 * Callback that FailedNetworkRequestScheduler's retry action invokes to send the request.
 */
package com.quanorix.commoncore.core.library;

public interface INetworkRequestAction {
    void onSendNetworkRequest();
}
