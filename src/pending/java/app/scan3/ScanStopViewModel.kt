/*
 * Reaches ResetScan in two ways: directly through resetState, or when startProcessing's
 * post-notification permission request is reported granted by the delegated contract.
 */
package app.scan3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.endpoint.ResetScan
import permission.Permission
import permission.PermissionViewModelContract
import app.permission.result.Result
import app.rules2.ActivationHandler
import kotlinx.coroutines.launch

class ScanStopViewModel(
    private val scanner: PermissionViewModelContract,
    private val delegate: ActivationHandler,
) : ViewModel(),
    PermissionViewModelContract by scanner,
    ActivationHandler by delegate {

    fun resetState() = endpoint(ResetScan)

    fun startProcessing() {
        viewModelScope.launch {
            // The request runs in viewModelScope and is cancelled with it when the view model is
            // cleared.
            request(Permission.RuntimePermission.PostNotification)
        }
    }

    override fun onPermissionsResolved(permission: Permission, result: Result) {
        // Denied or other results send nothing.
        if (Result.Granted == result) endpoint(ResetScan)
    }
}
