/*
 * Keeps a cached list of safe country codes in key-value storage and rebuilds it once its last
 * update is older than the refresh interval. refreshIfStale compares the current time with the
 * stored timestamp, runs loadSafeCountries when stale, then returns whatever list storage holds.
 * Loading needs the read-contacts permission, and the rebuild runs on the background dispatcher.
 */
package app.riskcheck.countries

import com.quanorix.feature.antiphishing.domain.riskmodel.country.SafeCountriesLastUpdateKey
import com.quanorix.feature.antiphishing.domain.riskmodel.country.SafeCountriesStorageKey

import app.country.CountryCode
import app.countrysource.SafeCountrySource
import app.dispatcher.DispatcherProvider
import app.storage.KeyValueStorage
import kotlinx.coroutines.withContext
import permission.Permission
import permission.PermissionEngine
import permissionstate.PermissionState
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
class SafeCountriesRepository(
    private val storage: KeyValueStorage,
    private val countrySource: SafeCountrySource,
    private val codeResolver: CountryCodeResolver,
    private val dispatcherProvider: DispatcherProvider,
    private val permissionEngine: PermissionEngine
) {

    private suspend fun loadSafeCountries() {
        val permissionStatus = permissionEngine.requestPermission(Permission.Runtime.ReadContacts)
        // When permission is refused, neither the list nor the timestamp changes, so the data
        // stays stale and every later call asks again.
        if (permissionStatus != PermissionState.Granted) return

        withContext(dispatcherProvider.background()) {
            val safeCountries = mutableListOf<CountryCode>()

            // Collects the distinct country codes of all entries
            for (entry in countrySource.getSafeCountries()) {
                for (code in entry.countryCodes) {
                    val countryCode = codeResolver.resolve(code)
                    // Different raw codes that resolve to the same country are kept only once.
                    if (!safeCountries.contains(countryCode)) {
                        safeCountries.add(countryCode)
                    }
                }
            }

            storage.store(SafeCountriesStorageKey, safeCountries)
            // The timestamp is written only after the list, so it marks a completed rebuild.
            storage.store(
                SafeCountriesLastUpdateKey,
                Clock.System.now().toEpochMilliseconds()
            )
        }
    }

    suspend fun refreshIfStale(): List<CountryCode> {
        // Example: last update 1000, now 5000, interval 3000 gives 4000 > 3000, so the list is
        // reloaded.
        val isStale = Clock.System.now().toEpochMilliseconds() - getLastUpdateTime() > safeCountriesRefreshInterval()
        if (isStale) loadSafeCountries()

        return storage.get(SafeCountriesStorageKey)
    }

    suspend fun getLastUpdateTime() = storage.get(SafeCountriesLastUpdateKey)
}
