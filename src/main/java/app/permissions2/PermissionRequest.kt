package app.permissions2

/**
 * One request for permissions by name (written from its users: PermissionRequester sends one per
 * request() call and per periodic refresh; PermissionRepository reads its names, an empty set
 * meaning every permission).
 */
data class PermissionRequest(val names: Set<String> = emptySet())
