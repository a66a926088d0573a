/*
 * Activates a device against a hub by fetching an auth token with the given credentials,
 * registering the device with that token, and then sending a request that carries the same token.
 */
package app.activation.factory

import account.sync2.RequestSender
import app.auth.flow.ResultDispatcher
import app.continuation.ContinuationCallback
import app.continuation.DeviceInfo
import app.credentials2.Credentials
import app.sync2.PushSubscriptionManager

class ActivationRunner(
    private val hubClient: PushSubscriptionManager,
    private val settingsStore: RequestSender,
    private val tokenProvider: ResultDispatcher,
) {
    suspend fun runActivation(credentials: Credentials, deviceInfo: DeviceInfo, callback: ContinuationCallback) {
        // The network requirement is checked before any hub call.
        tokenProvider.requireNetwork()
        val authToken = hubClient.fetchToken(credentials)
        hubClient.register(authToken, credentials, deviceInfo, callback)
        // Runs only after fetchToken and register have been called in order.
        settingsStore.sendRequest(authToken)
    }

    suspend fun fetchHubInfo(credentials: Credentials) = hubClient.submit(credentials)
}
