/*
 * Turns each license update from storage into a stream of license states. No license gives
 * Unknown, and a loaded license gives a state computed from its status and expiration. When an
 * active license expires within 90 days, the stream waits until that moment and then emits a
 * recomputed state. A newer storage update cancels that wait.
 */
package app.licensing.check

import app.license2.LicenseState
import app.licensing.records.License
import app.licensing.records.LicenseModelStatus as LicenseStatus
import app.licensing.records.LicenseUpdate
import com.quanorix.core.licensing.universal.storage.LicenseStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import licensing.LicenseCatalog
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ExpiryStatusResolver(
    private val storage: LicenseStorage,
    private val clock: Clock,
) : LicenseCatalog {

    /**
     * transformLatest cancels the previous per-license flow, including any pending delay, as soon
     * as storage emits a new update.
     */
    override fun states(): Flow<LicenseState> = storage.licenseFlow.transformLatest { update ->
        when (update) {
            is LicenseUpdate.NoLicence -> emit(LicenseState.Unknown)
            is LicenseUpdate.LicenseLoaded -> emitAll(expiryWarningFlow(update.license))
        }
    }

    private fun expiryWarningFlow(license: License): Flow<LicenseState> = flow {
        val state = computeStatus(license)
        emit(state)
        if (state !is LicenseState.Active) return@flow
        val expiration = state.expiration ?: return@flow
        val remaining = expiration.toInstant(TimeZone.currentSystemDefault()) - clock.now()
        // Example: an expiration 30 days away waits 30 days and emits again, while one 120 days
        // away ends the flow after a single emission.
        if (remaining >= 90.toDuration(DurationUnit.DAYS)) return@flow
        // A license expiring within 90 days is re-evaluated once it runs out.
        delay(remaining)
        // With the status unchanged, this recomputation now finds the expiration passed and yields
        // Expired.
        emit(computeStatus(license))
    }

    private fun computeStatus(license: License): LicenseState {
        val state = when (license.status) {
            LicenseStatus.SUSPENDED -> LicenseState.Suspended
            LicenseStatus.CANCELED -> LicenseState.Canceled
            LicenseStatus.INACTIVE,
            LicenseStatus.EXPIRED -> LicenseState.Expired(license.expiration)

            LicenseStatus.PRODUCTIVE,
            LicenseStatus.FREE_OR_TRIAL,
            LicenseStatus.EXTENDED,
            LicenseStatus.UNSUBSCRIBED,
            LicenseStatus.UNKNOWN -> LicenseState.Active(
                if (license.expiration >= MAX_DATE) null else license.expiration,
            )
        }
        // An Active state whose expiration is at or before the current local time becomes Expired
        // carrying the license's expiration. For example, a PRODUCTIVE license that expired
        // yesterday reports Expired.
        val kept = if (state is LicenseState.Active && state.expiration != null &&
            state.expiration <= clock.now().toLocalDateTime(TimeZone.currentSystemDefault())
        ) {
            null
        } else {
            state
        }
        return kept ?: LicenseState.Expired(license.expiration)
    }

    private companion object {
        // Expiration dates at or beyond this sentinel mean the license does not expire.
        val MAX_DATE: LocalDateTime = LocalDateTime(9999, 12, 31, 23, 59, 59, 997_000_000)
    }
}
