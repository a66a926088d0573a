/*
 * Routes permission results from producers to observers. emit pushes a result into a
 * per-permission flow, and observe exposes the same flow read-only. Whichever of the two is called
 * first for a permission creates that flow.
 */
package app.permission7

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import permission.Permission
import permissionmodel.PermissionResult
import permissionmodel.PermissionUnavailable
import threading.ConfigProvider as AppPreferences

/**
 * Keeps one shared flow of results per permission.
 */
class PermissionEventBus(private val scopeProvider: AppPreferences) {
    private val flows = mutableMapOf<Permission, MutableSharedFlow<PermissionResult>>()
    private fun getOrCreateFlow(permission: Permission): MutableSharedFlow<PermissionResult> {
        // MutableSharedFlow() has no replay and no buffer, so a result emitted while nobody
        // collects is lost, and late observers never see earlier results.
        return flows.getOrPut(permission) { MutableSharedFlow() }
    }
    fun observe(permission: Permission): SharedFlow<PermissionResult> = getOrCreateFlow(permission).asSharedFlow()

    suspend fun emit(permission: Permission, result: PermissionResult) {
        // Unavailable results are dropped here, so observers never receive them.
        if (PermissionUnavailable == result) return
        withContext(scopeProvider.dispatcher) {
            getOrCreateFlow(permission).emit(result)
        }
    }
}
