/*
 * Loads what a purchase-activation screen shows and exposes it as a state flow. activate reads the
 * account association, an offline purchase result and a device name, then publishes them with an
 * action flag. uiState is the single shared state. activate first moves it to Progress, then
 * either replaces it with the loaded values and Idle, or keeps the earlier fields and sets Error
 * from the mapped error code. A cancelled or failed purchase navigates away instead and leaves the
 * state at Progress, and refreshAction reruns the same sequence.
 */
package app.login

import activation.ActivationResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association4.AssociationStatusReader
import billing.Purchase
import app.auth.flow.Resolver
import errors.KeyProvider
import flows.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messages.ErrorMessage
import model.AccountName
import model.DeviceName
import app.rules2.ActivationHandler
import outcome.collectSafely
import purchase.PurchaseRepository
import purchase.PurchaseStore
import screens.ActivationEvent
import account.tv.screens.ReviewPurchaseActivationScreen
import accountsettings.SettingsPair
import app.association3.AssociationStatus
import storage.DeviceStore

class ActivationViewModel2(
    private val accountSource: AssociationStatusReader,
    private val deviceNameSource: Resolver,
    private val purchaseRepository: PurchaseRepository,
    private val deviceStore: DeviceStore,
    private val purchaseStore: PurchaseStore,
    private val analytics: SettingsPair,
    private val errorMapper: KeyProvider,
    private val delegate: ActivationHandler
) : ViewModel(), ActivationHandler by delegate {

    private val uiState = MutableStateFlow(UiState(null, null, null, ActivationAction.Progress))

    // Restarts the activation flow; assigned when activation begins.
    lateinit var refreshAction: () -> Unit

    val state = uiState.async(viewModelScope) { activate() }

    private suspend fun activate() {
        refreshAction = { viewModelScope.launch { activate() } }
        uiState.update { it.copy(action = ActivationAction.Progress) }

        collectSafely {
            val accountStatus = accountSource.fetchStatus()
            // Only an account-associated status continues; any other status makes require throw
            // IllegalArgumentException.
            require(accountStatus is AssociationStatus.AssociatedWithAccount)
            val purchase = purchaseRepository.fetchPurchase(isOnline = false).let {
                when (it) {
                    is ActivationResult.Success -> it.purchase
                    is ActivationResult.Cancelled, is ActivationResult.Failed -> {
                        navigate(ReviewPurchaseActivationScreen::class, ActivationEvent.PURCHASE_ACTIVATION_CANCELED)
                        // Leaves only the collectSafely block, so uiState stays at Progress after
                        // navigating.
                        return@collectSafely
                    }
                }
            }
            // Replaces the whole state rather than copying it, so all three fields are set
            // together with Idle.
            uiState.value = UiState(accountStatus.userName, purchase, deviceNameSource.resolve(), ActivationAction.Idle)
        }.transform { exception ->
            uiState.update { it.copy(action = ActivationAction.Error(errorMapper.map(exception.errorCode))) }
        }
    }

    /**
     * account, purchase and deviceName stay null until a load succeeds.
     */
    data class UiState(
        val account: AccountName?,
        val purchase: Purchase?,
        val deviceName: DeviceName?,
        val action: ActivationAction
    )

    sealed interface ActivationAction {
        data object Idle : ActivationAction
        data object Progress : ActivationAction
        data class Error(val errorMessage: ErrorMessage) : ActivationAction
    }
}
