/*
 * Reacts to permission results on the browser session screen, and only for the default browser
 * role. A grant sets the flag through normal and navigates to the role-granted destination. Any
 * other result for that role calls fallback with false. Other permissions are ignored. The work
 * runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.antiphishing.browsers2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.antiphishing5.BooleanSuspendAction
import app.rules2.ActivationHandler
import appinfo.ApplicationInfoSource
import flags.FlagProvider
import flags.FlagUpdater
import kotlinx.coroutines.launch
import navigation.BrowserRoleGrantedDestination
import permission.Permission
import permission.PermissionViewModelContract
import permissionresult.PermissionResult

internal class BrowserSessionViewModel(
    dataSource: PermissionViewModelContract,
    actions: ActivationHandler,
    private val packageName: String,
    private val fallback: BooleanSuspendAction,
    private val preferences: ApplicationInfoSource,
    private val normal: FlagUpdater,
    private val unprotected: FlagProvider
) : ViewModel(), PermissionViewModelContract by dataSource, ActivationHandler by actions {
    override fun handlePermission(permission: Permission, result: PermissionResult) {
        viewModelScope.launch {
            when {
                // Default browser role granted: switch on and move to the next screen
                permission == Permission.SpecialPermission.DefaultBrowserRole && result == PermissionResult.Status.GRANTED -> {
                    normal.handle(true)
                    navigateTo(BrowserRoleGrantedDestination)
                }

                // This branch is reached only when the role result is not GRANTED, because the
                // first branch matches the grant.
                permission == Permission.SpecialPermission.DefaultBrowserRole -> fallback.handle(false)
            }
        }
    }
}
