/*
 * Builds country info for the stored language on the preferences' dispatcher. It pairs the
 * country's display name, read from Android string resources, with its ISO code.
 */
package app.catalog2

import android.content.Context
import app.credentials2.CountryInfo
import app.locale.LocaleRepository
import threading.ConfigProvider as AppPreferences
import app.support2.CountryCodes
import callbacks2.ValueSupplier
import kotlinx.coroutines.withContext

class NameLookup(
    private val context: Context,
    private val store: LocaleRepository,
    private val source: AppPreferences,
) : ValueSupplier {

    override suspend fun load(): CountryInfo = withContext(source.dispatcher) {
        // The country is chosen from the language setting, not from any region value.
        val countryCode = CountryCodes.findCountry(store.getLanguage())

        CountryInfo(
            countryName = context.getString(countryCode.nameResId),
            isoCode = countryCode.isoCode,
        )
    }
}
