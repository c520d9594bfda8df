package app.permissions4

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the app's page in the system settings, where a refused permission can still be granted.
 */
internal class ServiceProvider(private val component: PermissionsComponent) {
    fun launch() {
        val context = component.context
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
