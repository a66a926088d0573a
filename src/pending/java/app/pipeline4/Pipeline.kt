package app.pipeline4

import app.fetch.FetchService
import app.license3.ProductLicenseLoader
import app.common.AppConfig
import nl.Transformer2
import retry.ApiClient

/**
 * Wires AppConfig, Transformer2, FetchService, and ApiClient together.
 * Chain: Transformer2 -> AppConfig -> ProductLicenseLoader run by ApiClient
 */
class Pipeline(
    private val client: AppConfig,
    private val source: Transformer2,
    private val settings: FetchService,
    private val sink: ApiClient
) {
    /** Load license: Transformer2, then AppConfig, then ProductLicenseLoader run through ApiClient. */
    suspend fun load(appId: String): ProductLicense {
        // Both inputs are fetched first, so a failure in either ends load before sink is ever
        // called.
        val country = source.transform()
        val product = client.load()
        // The loader is only built here; sink.execute runs it.
        val result = ProductLicenseLoader(appId, country, product, settings)
        return sink.execute(result)
    }
}
