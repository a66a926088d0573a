/*
 * A Hilt-injected ViewModel for the device-administration step. Kotlin delegation forwards all
 * PermissionRequester and Navigator members to the injected instances, so the screen calls
 * requestDeviceAdministration and the result returns through the overridden onPermissionResult.
 */
package com.quanorix.feature.onboarding.ui.endpoint.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AfterDeviceAdministrationDestination
import unnamed.Navigator
import unnamed.Permission
import unnamed.PermissionRequester
import unnamed.PermissionResult

@HiltViewModel
internal class RequestDeviceAdministrationViewModel @Inject constructor(
    permissionRequester: PermissionRequester,
    navigator: Navigator
) : ViewModel(), PermissionRequester by permissionRequester, Navigator by navigator {

    fun requestDeviceAdministration() {
        viewModelScope.launch {
            // The call runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it finishes.
            awaitPermission(Permission.Special.DeviceAdministration)
        }
    }

    // Moves on to the next screen once the permission is granted.
    override fun onPermissionResult(
        permission: Permission,
        result: PermissionResult
    ) {
        // Any result other than Granted leaves the user on this screen, so they can request again.
        if (PermissionResult.Granted == result) {
            navigate(AfterDeviceAdministrationDestination)
        }
    }
}
