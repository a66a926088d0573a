package permission

/**
 * Asks the user for a permission (written from its caller: app/permissions2 PermissionRepository
 * requests through it and reads the outcome from PermissionFlowProvider).
 */
interface PermissionEngine {
    suspend fun request(permission: Permission)
}
