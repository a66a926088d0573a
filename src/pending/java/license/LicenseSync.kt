/*
 * Mirrors license and association state into the native command environment once activate is given
 * a scope. Two coroutines run in that scope. One sets APP_IS_PAID, true only for PREMIUM_VERSION.
 * The other writes APP_SEAT_ID when it finds a non-blank seat id. Both stop when the scope is
 * cancelled.
 */
package license

import app.association4.AssociationStatusObserver
import app.command2.NativeCommandExecutor
import app.feature.ActivationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import licensestate.LicenseState
import licensing.LicenseStateSource
import app.association3.AssociationStatus

class LicenseSync(
    private val commandExecutor: NativeCommandExecutor,
    private val licenseState: LicenseStateSource,
    private val observer: AssociationStatusObserver,
) : ActivationListener {
    /**
     * The two collections run concurrently, so neither flow blocks the other, and each call to
     * activate starts another pair.
     */
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            licenseState.statusFlow.collect(PremiumStateCollector(this@LicenseSync))
        }
        scope.launch {
            observer.observeStatus().collect(SeatIdCollector(this@LicenseSync))
        }
    }

    private class PremiumStateCollector(
        val owner: LicenseSync
    ) : FlowCollector<LicenseState> {
        /**
         * Every license emission rewrites the flag, so it follows the latest state.
         */
        override suspend fun emit(value: LicenseState) {
            owner.commandExecutor.putEnvironmentFlag(
                "APP_IS_PAID",
                value == LicenseState.PREMIUM_VERSION
            )
        }
    }

    private class SeatIdCollector(
        val owner: LicenseSync
    ) : FlowCollector<AssociationStatus> {
        /**
         * For a null or blank seat id no putEnvironment call is made.
         */
        override suspend fun emit(value: AssociationStatus) {
            // The seat id is read from the shared status object, not from the emitted value.
            AssociationStatus.NotAssociated.seatId?.takeUnless { it.isBlank() }?.let {
                owner.commandExecutor.putEnvironment("APP_SEAT_ID", it)
            }
        }
    }
}
