/*
 * Reacts to permission changes for notification protection. Inside viewModelScope it first lets
 * the delegated permission holder record the new state. Only on Granted does it then turn on
 * notification protection in the settings and dispatch NotificationsEnabled through the activation
 * handler. Other permission and activation calls go straight to the delegates.
 */
package app.antiphishing.ui

import app.rules2.ActivationHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import events.NotificationsEnabled
import kotlinx.coroutines.launch
import permission.Permission
import permission.PermissionViewModelContract
import permissionstate.PermissionState

class AntiPhishingStateViewModel(
    private val antiPhishingSettings: AntiphishingSettingsRepository,
    private val stateHolder: PermissionViewModelContract,
    private val serviceBridge: ActivationHandler,
)
    : ViewModel(), PermissionViewModelContract by stateHolder, ActivationHandler by serviceBridge{

    override fun onPermissionStateChanged(
        permission: Permission,
        newState: PermissionState,
    ) {
        viewModelScope.launch {
            stateHolder.onPermissionStateChanged(permission, newState)

            // Other states, such as a denial, change no setting and dispatch nothing.
            if (newState == PermissionState.Granted) {
                // The setting write completes before the dispatch, and clearing the ViewModel
                // cancels both.
                antiPhishingSettings.setNotificationProtectionEnabled(true)
                serviceBridge.dispatch(NotificationsEnabled)
            }
        }
    }
}
