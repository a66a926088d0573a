/*
 * Keeps one OkHttpClient per Identity so repeated calls reuse a built client. A null identity is
 * replaced with a ChainIdentity built from the certificates of the state awaited from source.
 */
package mdm.tls

import fw0.OkHttpClient
import app.flow3.MdmSyncManager

class ClientCache(
    private val clientFactory: TlsClientFactory,
    private val source: MdmSyncManager
) {
    /**
     * Entries are never removed. Lookups use Identity equals/hashCode, which the nested classes
     * shown don't override, so a hit needs the same instance.
     */
    private val clients: MutableMap<TlsClientFactory.Identity, OkHttpClient> = LinkedHashMap()

    suspend fun getClient(identity: TlsClientFactory.Identity?): OkHttpClient {
        val resolvedIdentity = identity ?: fetchCredentials()
        
        // Return cached client if identity matches
        clients[resolvedIdentity]?.let { return it }

        // Build and cache new client
        val client = clientFactory.buildClient(resolvedIdentity)
        clients[resolvedIdentity] = client
        return client
    }

    private suspend fun fetchCredentials(): TlsClientFactory.Identity {
        // This suspends until source provides a state.
        val eventState = source.awaitState()
        return TlsClientFactory.Identity.ChainIdentity(eventState.certificates)
    }
}
