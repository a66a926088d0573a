/*
 * Forwards permission changes to the permission holder and, on Granted, dispatches
 * PermissionGranted through the activation handler. It changes no settings. Every other contract
 * call goes straight to the two delegates.
 */
package app.antiphishing.ui

import app.rules2.ActivationHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.PermissionGranted
import kotlinx.coroutines.launch
import permission.Permission
import permission.PermissionViewModelContract
import permissionstate.PermissionState

class DelegatingViewModel(
    private val stateHolder: PermissionViewModelContract,
    private val serviceBridge: ActivationHandler,
)
    : ViewModel(), PermissionViewModelContract by stateHolder, ActivationHandler by serviceBridge{

    override fun onPermissionStateChanged(
        permission: Permission,
        newState: PermissionState,
    ) {
        // The holder update and the dispatch run in order inside one coroutine, so the event
        // follows the recorded state and is dropped if the scope is cancelled.
        viewModelScope.launch {
            stateHolder.onPermissionStateChanged(permission, newState)

            if (newState == PermissionState.Granted) {
                serviceBridge.dispatch(PermissionGranted)
            }
        }
    }
}
