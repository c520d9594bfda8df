package app.permissions

import android.content.Context

/**
 * Reads the state of one kind of permission.
 */
interface PermissionChecker {
    /** The Android permissions that must be requested; empty when none is needed on this SDK. */
    val requiredPermissions: List<String>

    /** The current state, or null when it is not read from the system here. */
    fun getState(applicationContext: Context): PermissionState?
}
