/*
 * Provides the app's single preferences DataStore and maps each supported permission to the
 * boolean key that holds its flag; the repository reads and writes through both.
 */
package app.permissions3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.camera.CameraPermission
import app.permissions.Permission
import app.permissions2.NotificationPermission

/**
 * Declared once at top level, so every Context shares one delegate and one backing file.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore("PERMISSIONS_STORE")

/**
 * Any permission besides the two listed throws IllegalStateException from error(), so callers must
 * catch it or pass only those two.
 */
internal fun permissionKey(permission: Permission): Preferences.Key<Boolean> =
    booleanPreferencesKey(
        when (permission) {
            CameraPermission -> "CAMERA"
            NotificationPermission -> "NOTIFICATIONS"
            else -> error("Couldn't resolve key for permission $permission")
        },
    )
