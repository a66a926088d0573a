/*
 * Builds a cold flow per permission that first emits the engine's current check result. Unless
 * that result is PermissionUnavailable, it then relays every later result published on
 * PermissionEventBus for that permission, so collection does not complete on its own.
 */
package app.permission7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import permission.Permission
import permission.PermissionEngine
import permission.PermissionFlowProvider
import permissionmodel.PermissionResult
import permissionmodel.PermissionUnavailable

class PermissionRequestFlow(private val requester: PermissionEngine, private val cache: PermissionEventBus) : PermissionFlowProvider {
    override fun flowFor(permission: Permission): Flow<PermissionResult> = flow {
        val result = requester.check(permission)
        emit(result)

        if (PermissionUnavailable != result) {
            emitAll(cache.observe(permission))
        }
    }
}
