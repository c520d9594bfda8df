package app.permissions

/**
 * Reads and requests runtime permissions (PermissionsControllerImpl implements; Koin binds it to
 * this type).
 */
interface PermissionsController {
    suspend fun getPermissionState(permission: Permission): PermissionState

    /**
     * Returns once the permission is granted; throws PermissionDeniedException, or its
     * PermissionDeniedAlwaysException subclass when the system will not ask again.
     */
    suspend fun providePermission(permission: Permission)
}
