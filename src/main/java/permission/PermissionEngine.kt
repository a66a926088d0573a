package permission

import permissionmodel.PermissionResult

/**
 * Checks and asks the user for a permission (written from its callers: app/permissions2
 * PermissionRepository requests through it and reads the outcome from PermissionFlowProvider;
 * app/permission7's request flow and view model check through it).
 */
interface PermissionEngine {
    suspend fun request(permission: Permission)

    suspend fun check(permission: Permission): PermissionResult
}
