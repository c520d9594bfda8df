package app.permissions3

import app.permissions.Permission
import app.permissions.PermissionState
import kotlinx.coroutines.flow.Flow

/**
 * The app's runtime permissions: each permission's state as it changes, and a request that
 * publishes its outcome there (PermissionsRepository implements).
 */
interface PermissionsSource {
    fun observePermission(permission: Permission): Flow<PermissionState>

    suspend fun requestPermission(permission: Permission)
}
