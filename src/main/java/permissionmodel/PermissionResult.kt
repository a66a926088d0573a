package permissionmodel

/**
 * What the permission engine reports for one permission (written from its users: app/permissions2
 * PermissionMapperKt maps it to a PermissionCheck.Grant, app/permission7's event bus, request flow
 * and view model tell Granted, PermissionDenied and PermissionUnavailable apart).
 */
sealed interface PermissionResult {
    data object Granted : PermissionResult
}

data object PermissionDenied : PermissionResult

data object PermissionUnavailable : PermissionResult
