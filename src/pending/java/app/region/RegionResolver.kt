/*
 * Resolves a region request in a fixed order: it collects a status, validates it against the
 * request, then sends the status id with the request to the store.
 */
package app.region

import app.auth.flow.ResultDispatcher
import account.sync2.RequestSender
import lookup.RegionRequest
import settings.Config

internal class RegionResolver(
    private val fetcher: ResultDispatcher,
    private val validator: Config,
    private val store: RequestSender,
) {

    suspend fun resolve(request: RegionRequest) {
        val status = fetcher.collect(request)
        // If validate throws, sendRequest is never reached.
        validator.validate(status, request)
        // The second parameter of sendRequest keeps its default value.
        store.sendRequest(status.id, request = request)
    }

}
