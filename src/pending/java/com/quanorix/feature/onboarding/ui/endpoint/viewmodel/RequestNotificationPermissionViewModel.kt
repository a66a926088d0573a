/*
 * A Hilt-injected ViewModel for the notification-permission step, built the same way as the
 * device-administration one. Permission and navigation members are delegated to the injected
 * PermissionRequester and Navigator. There are two ways forward: a direct skip to the next
 * destination, or a runtime request whose Granted result navigates to that same destination.
 */
package com.quanorix.feature.onboarding.ui.endpoint.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AfterNotificationPermissionDestination
import unnamed.Navigator
import unnamed.Permission
import unnamed.PermissionRequester
import unnamed.PermissionResult

@HiltViewModel
internal class RequestNotificationPermissionViewModel @Inject constructor(
    permissionRequester: PermissionRequester,
    navigator: Navigator
) : ViewModel(), PermissionRequester by permissionRequester, Navigator by navigator {

    // Moves on to the next screen without requesting the permission.
    fun requestNotificationPermissionFromScreen() {
        navigate(AfterNotificationPermissionDestination)
    }

    fun requestNotificationPermission() {
        viewModelScope.launch {
            // The array is typed as Permission.Runtime and holds only Notifications, so
            // onPermissionResult receives results for this one permission.
            val permissions = arrayOf<Permission.Runtime>(Permission.Runtime.Notifications)
            requestPermissions(permissions)
        }
    }

    // Moves on to the next screen once the permission is granted.
    override fun onPermissionResult(
        permission: Permission,
        result: PermissionResult
    ) {
        // A denial does not navigate; the user can still move on through
        // requestNotificationPermissionFromScreen.
        if (PermissionResult.Granted == result) {
            navigate(AfterNotificationPermissionDestination)
        }
    }
}
