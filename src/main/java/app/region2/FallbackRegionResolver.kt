/*
 * Resolves a country code through the wrapped resolver, and uses "US" when it yields null.
 */
package app.region2

import app.credentials2.CountryCode
import nl.Resolver
import nl.Transformer2

class FallbackRegionResolver(
    private val resolver: Resolver,
) : Transformer2 {

    override suspend fun transform(): CountryCode = resolver.resolve() as CountryCode? ?: CountryCode("US")
}
