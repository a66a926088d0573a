package app.permission4

import app.permission7.PermissionEventBus
import permission.Permission
import permission.PermissionEngine
import permission.state.PermissionStatus

// Resolves the status of a permission by its kind and publishes it to the event bus
class PermissionHandler(
    private val resolver: PermissionResolver,
    private val requester: StatusLevel,
    private val collector: PermissionEventBus
) : PermissionEngine {
    override suspend fun process(permission: Permission): PermissionStatus {
        // Exhaustive over both permission kinds; special permissions go to the requester, not the
        // resolver.
        val status = when (permission) {
            is Permission.RuntimePermission -> resolver.resolve(permission)
            is Permission.SpecialPermission -> requester.request(permission)
        }
        // Published before returning, so the bus receives every status, even if the caller ignores
        // the result.
        collector.emit(permission, status)
        return status
    }
}
