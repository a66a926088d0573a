package reputation

import app.blacklist.BlackListData
import app.blacklist.IpAddressUtils
import reputation.LookupSource
import app.payload.di.UrlResolver
import app.request.LookupRequest

/**
 * Adapts a [UrlResolver] to the [LookupSource] contract, translating
 * [LookupRequest] into [BlackListData] with IP-address parsing and category mapping.
 */
class LookupFactory {

    /**
     * Creates a [LookupSource] that translates [LookupRequest] instances into [BlackListData]
     * responses by delegating to [resolver].
     */
    fun create(resolver: UrlResolver): LookupSource =
        object : LookupSource {

            /**
             * Resolves [request.host][LookupRequest.host] and returns the
             * mapped [BlackListData] result.
             */
            override suspend fun fetch(request: LookupRequest): BlackListData {
                val result = resolver.resolve(request.host)
                val category = CategoryMapper.mapCategory(result.category)
                // Null when the resolver reports no address; only a present address is passed to
                // requireIp.
                val ipAddress = result.ipAddress?.let { IpAddressUtils.requireIp(it) }
                // The category is mapped on every fetch, even when no IP address is present.
                return BlackListData(ipAddress, category)
            }
        }
}
