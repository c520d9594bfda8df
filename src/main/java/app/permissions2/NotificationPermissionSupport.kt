package app.permissions2

import android.os.Build

/**
 * SDK levels without the POST_NOTIFICATIONS runtime permission, where the notification state is
 * read from the system settings instead.
 */
object NotificationPermissionSupport {
    val SDK_RANGE: IntRange = Build.VERSION_CODES.BASE until Build.VERSION_CODES.TIRAMISU
}
