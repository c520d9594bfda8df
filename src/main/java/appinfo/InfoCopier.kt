/*
 * Builds the same version and device lines that AppInfoComponent emits, reading them from the
 * component's context, and hands them as one text to the component's systemNavigation for the
 * clipboard.
 */
package appinfo

import android.os.Build
import com.lannotec.lannotec.R
import logging.Logger

class InfoCopier(
    private val component: AppInfoComponent,
) {
    suspend fun copyInfo() {
        Logger.infoLazy(3) { "Component copying info to clipboard" }
        val version = component
            .appMetadataProvider
            .context
            .getString(
                R.string.app_info_version,
                "5.0.18",
                "707"
            )
        val device = component
            .appMetadataProvider
            .context
            .getString(
                R.string.app_info_device,
                Build.MODEL,
                Build.MANUFACTURER
            )

        // Each line ends in a newline, so the text reads version, newline, device, newline.
        val copyInfo = "$version\n$device\n"
        // A failed copy is only logged, so the caller's launch sees no exception.
        try {
            component.systemNavigation.copyToClipboard(copyInfo)
        } catch (exception: Exception) {
            Logger.errorLazy(
                exception,
                { "Exception while copying info to clipboard" },
                2
            )
            return
        }
    }
}
