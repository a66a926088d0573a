/*
 * Builds the UI state for a subscription activation screen and forwards every ActivationHandler
 * call to the injected delegate. The state starts as InProgress. The block handed to launchState
 * reads the activation screen from the service locator and the account association status. It then
 * replaces the state in one write with ActivationReady plus the account e-mail, public id and
 * subscription name.
 */
package account.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelnero.activation.SubscriptionActivationScreen
import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.credentials2.Email
import app.keys.KeyProvider
import app.license2.LicensePublicId
import app.license5.SessionBundle
import app.rules2.ActivationHandler
import app.rules2.ServiceLocator
import app.stateflow.launchState
import app.subscription.Service2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActivationViewModel(
    private val serviceLocator: ServiceLocator,
    private val accountRepository: AssociationStatusReader,
    private val subscriptionRepository: Service2,
    private val analytics: SessionBundle,
    private val logger: KeyProvider,
    private val delegate: ActivationHandler,
) : ViewModel(),
    ActivationHandler by delegate {
    /**
     * Mutable source of UI state that starts with no account, id or name, so observers see
     * InProgress until the block below writes its result.
     */
    private val stateFlow: MutableStateFlow<UiState> =
        MutableStateFlow(UiState(state = UiState.ActivationPhase.InProgress))
    private val stateJob: StateFlow<UiState> =
        stateFlow.launchState(viewModelScope) {
            val screen = serviceLocator[SubscriptionActivationScreen::class] as SubscriptionActivationScreen
            // Only an AssociatedWithAccount status yields an e-mail; any other status leaves
            // account null instead of failing.
            val account = when (val accountStatus = accountRepository.fetchStatus()) {
                is AssociationStatus.AssociatedWithAccount -> accountStatus.userName
                else -> null
            }
            // A missing public id value stays null rather than being wrapped in LicensePublicId.
            val publicId = screen.publicIdValue?.let { LicensePublicId(it) }
            val subscriptionName = screen.getSubscriptionName()

            // All four fields are set in a single assignment, so collectors never see
            // ActivationReady with partly filled data.
            stateFlow.value =
                UiState(
                    account = account,
                    state = UiState.ActivationPhase.ActivationReady,
                    publicId = publicId,
                    subscriptionName = subscriptionName
                )
        }

    data class UiState(
        val account: Email? = null,
        val publicId: LicensePublicId? = null,
        val subscriptionName: String? = null,
        val state: ActivationPhase
    ) {
        sealed interface ActivationPhase {
            data object ActivationReady : ActivationPhase

            data object InProgress : ActivationPhase
        }
    }
}
