/*
 * Sends ScanStateChanged only after the device-administrator permission, checked by startScan, is
 * reported granted through the delegated permission contract's callback.
 */
package app.scan3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.endpoint.ScanStateChanged
import permission.Permission
import permission.PermissionViewModelContract
import app.permission.result.Result
import app.rules2.ActivationHandler
import kotlinx.coroutines.launch

class ScanStartViewModel(
    private val scanner: PermissionViewModelContract,
    private val delegate: ActivationHandler,
) : ViewModel(),
    PermissionViewModelContract by scanner,
    ActivationHandler by delegate {

    fun startScan() {
        viewModelScope.launch {
            // This takes a Permission, so it is not the standard-library Boolean check.
            check(Permission.SpecialPermission.DeviceAdministrator)
        }
    }

    override fun onPermissionsResolved(permission: Permission, result: Result) {
        // Any result other than Granted is ignored, so no signal is sent.
        if (Result.Granted == result) endpoint(ScanStateChanged)
    }
}
