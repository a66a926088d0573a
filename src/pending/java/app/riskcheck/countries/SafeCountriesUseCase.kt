/*
 * Decides whether a country code is safe by refreshing the cached list when stale and checking
 * membership.
 */
package app.riskcheck.countries

import app.country.CountryCode

class SafeCountriesUseCase(
    private val checker: SafeCountriesRepository
) {
    suspend fun isSafeCountry(countryCode: CountryCode): Boolean {
        return checker.refreshIfStale().contains(countryCode)
    }
}
