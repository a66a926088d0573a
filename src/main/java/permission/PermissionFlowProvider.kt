package permission

import kotlinx.coroutines.flow.Flow
import permissionmodel.PermissionResult

/**
 * The results of one permission as they change (written from its users: app/permissions2
 * PermissionRepository observes a permission through it; app/permission7 PermissionRequestFlow
 * implements it).
 */
interface PermissionFlowProvider {
    fun flowFor(permission: Permission): Flow<PermissionResult>
}
