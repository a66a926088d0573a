/*
 * Turns permission checks into one observable PermissionState that starts as Idle. Each request
 * queries the engine through checkPermission and overwrites the state, and updateState lets a
 * consumer reset a state it has handled.
 */
package app.permission7

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import permission.Permission
import permission.PermissionEngine
import permission.PermissionViewModelContract
import permissionmodel.PermissionDenied
import permissionmodel.PermissionResponse
import permissionmodel.PermissionResult
import permissionmodel.PermissionState
import permissionmodel.PermissionUnavailable

class PermissionViewModel(private val requester: PermissionEngine): PermissionViewModelContract {

    private val mutableState = MutableStateFlow<PermissionState>(PermissionState.Idle)
    override val state: StateFlow<PermissionState> = mutableState.asStateFlow()

    override suspend fun requestOne(permission: Permission) {
        when(checkPermission(permission)) {
            PermissionResult.Granted -> mutableState.value = PermissionState.Granted(permission)
            // A denied runtime permission becomes a one-item Denied list, while a denied special
            // permission moves to Rationale with Unit as its payload.
            PermissionDenied ->
                mutableState.value = when (permission) {
                    is Permission.RuntimePermission -> PermissionState.Denied(listOf(permission))
                    is Permission.SpecialPermission -> PermissionState.Rationale(permission, Unit)
                }
            PermissionUnavailable -> error("Requested unavailable permission $permission")
        }
    }

    override suspend fun requestAll(permissions: Array<Permission.RuntimePermission>) {
        when(permissions.size) {
            // Only a single permission takes the requestOne path and can end in Granted. Any other
            // size, including an empty array, ends in Denied for the whole array.
            1 -> requestOne(permissions.first())
            else -> {
                permissions.forEach {
                    // Grant results are not inspected here; an unavailable permission throws
                    // before the state changes.
                    if (checkPermission(it) == PermissionUnavailable) {
                        error("Requested unavailable permission $it")
                    }
                }
                mutableState.value = PermissionState.Denied(permissions.toList())
            }

        }
    }

    override suspend fun checkPermission(permission: Permission): PermissionResult {
        return requester.check(permission)
    }

    override fun updateState(state: PermissionState) {
        // Resets only when the current value equals the passed state, so after Granted(p) is
        // replaced by Denied, updateState(Granted(p)) does nothing.
        mutableState.compareAndSet(state, PermissionState.Idle)
    }

    override fun notifyResult(permission: Permission, result: PermissionResponse) {
    }
}
