/*
 * Reports the notification permission. requiredPermissions lists what to request on the running
 * API level, and getState reads whether notifications are enabled through
 * NotificationManagerCompat.
 */
package app.permissions2

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.permissions.PermissionChecker
import app.permissions.PermissionState

class NotificationPermissionChecker : PermissionChecker {
    /**
     * Recomputed on each read. It holds POST_NOTIFICATIONS only on API 33 (TIRAMISU) and later,
     * and is empty below that.
     */
    override val requiredPermissions: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            emptyList()
        }

    /**
     * Returns null outside SDK_RANGE. Inside the range, enabled notifications give Granted and
     * disabled ones give DeniedAlways.
     */
    override fun getState(applicationContext: Context): PermissionState? =
        if (Build.VERSION.SDK_INT in NotificationPermissionSupport.SDK_RANGE) {
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                PermissionState.Granted
            } else {
                PermissionState.DeniedAlways
            }
        } else {
            null
        }
}
