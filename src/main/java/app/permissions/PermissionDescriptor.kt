package app.permissions

import android.Manifest
import android.content.Context
import app.camera.CameraPermission
import app.permissions2.NotificationPermission
import app.permissions2.NotificationPermissionChecker

/**
 * The camera needs only the Android camera permission; its state is always read from the system.
 */
object CameraPermissionChecker : PermissionChecker {
    override val requiredPermissions: List<String>
        get() = listOf(Manifest.permission.CAMERA)

    override fun getState(applicationContext: Context): PermissionState? = null
}

/**
 * The checker that knows the Android permissions and any own state check of [this] permission.
 */
internal fun Permission.descriptor(): PermissionChecker =
    when (this) {
        CameraPermission -> CameraPermissionChecker
        NotificationPermission -> NotificationPermissionChecker()
        else -> error("No descriptor for permission $this")
    }
