/*
 * Finds a country code by trying the SIM region first, then the fallback handler with any
 * exception swallowed, then the locale region.
 */
package app.region2

import app.credentials2.CountryCode
import nl.Handler2
import nl.Resolver
import telephony.region.RegionSource

class RegionResolver(
    private val primary: RegionSource,
    private val fallback: Handler2,
) : Resolver {

    override suspend fun resolve(): CountryCode? = primary.simRegion()
        ?: runCatching { fallback.handle() as CountryCode? }.getOrNull()
        ?: primary.localeRegion()
}
