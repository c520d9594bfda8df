package app.permissions

/**
 * The permission was refused and the system will not show its request again.
 */
class PermissionDeniedAlwaysException(
    permission: Permission
) : PermissionDeniedException(permission)
