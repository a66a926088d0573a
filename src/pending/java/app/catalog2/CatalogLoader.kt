/*
 * Turns the CountryCodes table into CountryInfo entries, pairing each ISO code with a display name
 * read from the Context's string resources.
 */
package app.catalog2

import android.content.Context
import app.credentials2.CountryInfo
import threading.ConfigProvider as AppPreferences
import app.support2.CountryCodes
import kotlinx.coroutines.withContext
import nl.Converter

class CatalogLoader(
    private val context: Context,
    private val source: AppPreferences,
) : Converter {

    /**
     * Country names are resolved from resources on the preferences' background context, keeping
     * sortedCountries order.
     */
    override suspend fun convert(): Collection<CountryInfo> = withContext(source.dispatcher) {
        // Nothing is cached, so each call rereads every name and picks up the Context's current
        // locale.
        CountryCodes.sortedCountries().map {
            CountryInfo(
                countryName = context.getString(it.nameResId),
                isoCode = it.isoCode
            )
        }
    }
}
