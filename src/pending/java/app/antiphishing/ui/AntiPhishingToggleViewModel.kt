/*
 * Reacts to permission changes for app protection. It first records the new state through the
 * permission holder synchronously. Then, in a coroutine, a Granted state turns on app protection
 * and dispatches AppProtectionEnabled. Other permission and activation calls go straight to the
 * delegates.
 */
package app.antiphishing.ui

import app.rules2.ActivationHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import events.AppProtectionEnabled
import kotlinx.coroutines.launch
import permission.Permission
import permission.PermissionViewModelContract
import permissionstate.PermissionState

class AntiPhishingToggleViewModel(
    private val antiPhishingSettings: AntiphishingSettingsRepository,
    private val stateHolder: PermissionViewModelContract,
    private val serviceBridge: ActivationHandler,
)
    : ViewModel(), PermissionViewModelContract by stateHolder, ActivationHandler by serviceBridge {

    override fun onPermissionStateChanged(
        permission: Permission,
        newState: PermissionState,
    ) {
        // This call runs before the coroutine starts, so the holder sees the change even if
        // viewModelScope is already cancelled.
        stateHolder.onPermissionStateChanged(permission, newState)

        viewModelScope.launch {
            if (newState is PermissionState.Granted) {
                // AppProtectionEnabled is dispatched only after this settings write returns.
                antiPhishingSettings.setAppProtectionEnabled(true)
                serviceBridge.dispatch(AppProtectionEnabled)
            }
        }
    }
}
