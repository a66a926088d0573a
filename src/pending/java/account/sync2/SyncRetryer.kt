/*
 * execute reads the association first, then the current license state, and then either sends the
 * seat request or hands off to retryDelay. sendSyncWithFailure turns a fixed set of failure codes
 * into that same hand-off or into licenseFailure. The one flag retriedLicenseReason chooses the
 * branch in both places.
 */
package account.sync2

import app.association3.AssociationStatus
import app.auth.flow.ResultDispatcher
import app.execution.RunPolicy
import app.flow8.OperationException
import app.license2.LicenseState
import app.licensing.LicenseCatalog
import app.licensing.NetworkMonitor
import app.region.RegionResolver
import kotlinx.coroutines.flow.first

/**
 * Sends a request for the associated seat depending on the current license state.
 *
 * With [retriedLicenseReason] set, inactive or unknown licenses skip the request and failures
 * with one of [RETRYABLE_CODES] go to [retryDelay]; otherwise such failures go to [licenseFailure].
 */
class SyncRetryer(
    private val actionSource: ResultDispatcher,
    private val licenseState: LicenseCatalog,
    private val syncStarter: RequestSender,
    private val retryDelay: RegionResolver,
    private val licenseFailure: NetworkMonitor,
    private val retriedLicenseReason: Boolean,
) {

    suspend fun execute(forced: Boolean = false, runPolicy: RunPolicy = RunPolicy.RUN_NOW) {
        // The cast expects the dispatcher to return Associated; any other status throws
        // ClassCastException before the license is read.
        val association = actionSource.collect(policy = runPolicy) as AssociationStatus.Associated

        // first() takes only the next license value and stops collecting, suspending until the
        // flow emits.
        when (licenseState.getFlow().first()) {
            is LicenseState.InactiveState, is LicenseState.Unknown -> {
                // Example: with the flag false, an inactive or unknown license still sends the
                // request, the same as Active.
                if (retriedLicenseReason) {
                    retryDelay.resolve(policy = runPolicy)
                } else {
                    sendSyncWithFailure(
                        seatId = association.seatId2,
                        forced = forced,
                        policy = runPolicy,
                    )
                }
            }
            is LicenseState.Active -> {
                sendSyncWithFailure(
                    seatId = association.seatId2,
                    forced = forced,
                    policy = runPolicy,
                )
            }
        }
    }

    private suspend fun sendSyncWithFailure(
        seatId: String,
        forced: Boolean,
        policy: RunPolicy,
    ) {
        try {
            syncStarter.sendRequest(seatId, forced, policy)
        } catch (e: OperationException) {
            // Codes outside the set go back to the caller; other exception types are not caught
            // here at all.
            if (e.errorCode !in RETRYABLE_CODES) {
                throw e
            }

            // Example: code 542220290 with the flag true calls retryDelay.resolve with the same
            // policy; with the flag false it calls licenseFailure.handle(), and in both cases the
            // exception is not rethrown.
            if (retriedLicenseReason) {
                retryDelay.resolve(policy = policy)
            } else {
                licenseFailure.handle()
            }
        }
    }

    companion object {

        /**
         * Failure codes that are handled here instead of rethrown, compared as Long values.
         */
        private val RETRYABLE_CODES: Set<Long> = setOf(
            542199820,
            542220289,
            542220290,
            542220291,
            542220292,
        )
    }
}
