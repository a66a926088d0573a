package app.activation3

import account.sync2.RequestSender
import app.auth.flow.ResultDispatcher
import continuation.Channel
import continuation.PublicKey
import app.credentials2.Credentials
import app.sync2.PushSubscriptionManager

class ActivationProcessor(
    private val source: PushSubscriptionManager,
    private val feature: RequestSender,
    private val refresher: ResultDispatcher,
) {
    /**
     * 1. Refreshes through [ResultDispatcher]
     * 2. Obtains a continuation token for [credentials]
     * 3. Registers the token together with [credentials], [publicKey] and [channel]
     * 4. Sends the request for the token
     */
    suspend fun processActivation(
        credentials: Credentials,
        publicKey: PublicKey,
        channel: Channel,
    ) {
        refresher.collect()

        val continuationToken = source.fetchToken(credentials)
        // If fetching or registering throws, no request is sent for the token.
        source.register(continuationToken, credentials, publicKey, channel)

        feature.sendRequest(continuationToken)
    }
}
