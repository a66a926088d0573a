/*
 * Turns stored license updates into a stream of license summaries. Each loaded license is paired
 * with every state the catalog flow emits. For each pair, verify builds a summary from the license
 * fields, the resolved tier and the state, and drops the pair when verification throws
 * LicenseException. When a new loaded license arrives, transformLatest cancels the catalog
 * collection for the previous one.
 */
package app.licensing.check

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import app.inject3.Interceptor
import app.inject3.LicenseUtils
import app.license2.LicenseEdition
import app.license2.LicenseState
import app.license2.LicenseSummary
import app.licensing.logging.Logger2
import app.licensing.records.LicenseUpdate
import com.quanorix.core.licensing.universal.api.LicenseCatalog
import com.quanorix.core.licensing.universal.api.LicenseException
import com.quanorix.core.licensing.universal.api.LicenseInfoProvider
import com.quanorix.core.licensing.universal.storage.LicenseStorage

class LicenseLoader(
    private val storage: LicenseStorage,
    private val catalog: LicenseCatalog,
    private val validator: Interceptor,
    private val logger: Logger2
) : LicenseInfoProvider {

    override fun licenseInfo(): Flow<LicenseSummary> {
        // Non-loaded updates are skipped, so the output emits nothing until a license is loaded.
        return storage.licenseFlow.filterIsInstance<LicenseUpdate.LicenseLoaded>()
            .transformLatest { loaded ->
                val licenseFlow = catalog.catalogFlow()
                    .mapNotNull { state -> verify(state, loaded) }
                emitAll(licenseFlow)
            }
    }

    private suspend fun verify(
        state: LicenseState,
        loaded: LicenseUpdate.LicenseLoaded
    ): LicenseSummary? {
        return try {
            val license = loaded.license

            val id = license.publicId
            val name = license.productName
            val code = license.productCode
            val deal = license.dealCode
            val prodCode = LicenseUtils.parseProdCode(
                license.navigationToken,
                logger,
                license.productCode
            )

            // The interceptor may throw LicenseException, which the catch below turns into null.
            val tier = validator.intercept(license, loaded.isOffline)
            val bundle2 = license.tierName.getBundle()
            val edition = license.renewalPeriod.findEdition()
            LicenseSummary(
                id,
                state,
                name,
                code,
                deal,
                prodCode,
                tier,
                license.owner,
                license.seatCount,
                bundle2,
                license.isSubscription,
                edition,
                license.transactionId
            )
        } catch (e: LicenseException) {
            logger.errorThrowable("Unverified license received", e)
            null
        }
    }

    /**
     * An absent or unmatched renewal period maps to UNDEFINED; matching compares against each
     * edition's value.
     */
    private fun Int?.findEdition() : LicenseEdition = LicenseEdition.values()
        .firstOrNull { it.value == this } ?: LicenseEdition.UNDEFINED

    /**
     * A null tier name gives a null bundle rather than an empty one.
     */
    private fun String?.getBundle() = this
        ?.let(LicenseSummary::Bundle2)
}
