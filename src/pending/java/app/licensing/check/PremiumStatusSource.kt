/*
 * Derives the premium version from storage updates. With no license it emits NOT_ACTIVE. For a
 * loaded license it follows the catalog's state stream, emitting NOT_ACTIVE for inactive or
 * unknown states and otherwise resolving a tier from that license and its offline flag. A new
 * storage update cancels collection of the previous state stream.
 */
package app.licensing.check

import app.inject3.Interceptor
import app.license2.LicenseState
import app.license2.LicenseTier
import app.license2.PremiumVersion
import app.licensing.records.License
import app.licensing.records.LicenseUpdate
import com.quanorix.core.licensing.universal.storage.LicenseStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import licensing.LicenseCatalog
import licensing.LicenseException
import licensing.PremiumVersionSource

class PremiumStatusSource(
    private val storage: LicenseStorage,
    private val statusSource: LicenseCatalog,
    private val versionResolver: Interceptor,
) : PremiumVersionSource {

    override fun versionFlow(): Flow<PremiumVersion> = storage.licenseFlow.transformLatest { update ->
        when (update) {
            is LicenseUpdate.NoLicence -> emit(PremiumVersion.NOT_ACTIVE)
            is LicenseUpdate.LicenseLoaded -> emitAll(statusSource.states().transform { state ->
                when (state) {
                    is LicenseState.Active -> emit(resolveVersion(update.license, update.isOffline))
                    is LicenseState.InactiveState, is LicenseState.Unknown -> emit(PremiumVersion.NOT_ACTIVE)
                }
            })
        }
    }

    /**
     * Premium and trial tiers both map to the premium version and free to the free version. A
     * LicenseException from the interceptor yields NOT_ACTIVE instead of failing the flow.
     */
    private suspend fun resolveVersion(license: License, isOffline: Boolean): PremiumVersion = try {
        when (versionResolver.intercept(license, isOffline)) {
            LicenseTier.PREMIUM, LicenseTier.TRIAL -> PremiumVersion.PREMIUM_VERSION
            LicenseTier.FREE -> PremiumVersion.FREE_VERSION
        }
    } catch (e: LicenseException) {
        PremiumVersion.NOT_ACTIVE
    }
}
