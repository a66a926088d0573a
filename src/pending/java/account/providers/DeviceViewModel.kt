/*
 * Turns the association status stream into UI state that holds the account's user name and device
 * name, and calls refresh() whenever the status is not an account association. The flow is shared
 * with stateIn and WhileSubscribed, so the status is only observed, and refreshes only fire, while
 * the UI collects uiState. Until the first emission it holds an empty UiState.
 */
package account.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusObserver
import app.rules2.ActivationHandler
import identity.DeviceName
import identity.UserName
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import accountsettings.LoginRepository

/**
 * The ActivationHandler methods, refresh() included, are delegated to the injected
 * activationHandler.
 */
class DeviceViewModel(
    statusObserver: AssociationStatusObserver,
    private val repository: LoginRepository,
    activationHandler: ActivationHandler,
) : ViewModel(), ActivationHandler by activationHandler {

    data class UiState(
        val email: UserName = UserName(""),
        val deviceName: DeviceName = DeviceName(""),
    )

    val uiState = statusObserver.observeStatus()
        .onEach {
            // Anything other than an account association triggers a refresh
            if (it !is AssociationStatus.AssociatedWithAccount) {
                // This runs in onEach before map, so each non-account emission triggers a refresh
                // and still maps to an empty state.
                refresh()
            }
        }
        .map {
            if (it is AssociationStatus.AssociatedWithAccount) {
                UiState(it.userName, it.deviceName)
            } else {
                // Any other status yields the same empty names as the default UiState, so the
                // screen shows no account.
                UiState(UserName(""), DeviceName(""))
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            UiState(),
        )

}
