package appinfo

import dialogs.ErrorDialogs
import android.os.Build
import app.metadata.AppMetadataProvider
import app.navigation.Marker
import app.network.api.AppLinks
import com.arkivanov.decompose.ComponentContext

/**
 * The link collectors and InfoCopier read these public properties directly.
 */
class AppInfoComponent(
    componentContext: ComponentContext,
    val links: AppLinks,
    val appMetadataProvider: AppMetadataProvider,
    val systemNavigation: Marker,
) : ErrorDialogs(componentContext) {

    /**
     * Both caches start with an empty string until their request runs. The version arguments must
     * match those in InfoCopier.copyInfo, which formats the same text itself.
     */
    init {
        // Each request computes its value once and hands back a provider for it.
        registerCache(
            cacheKey = AppVersion::class,
            initialValue = AppVersion(version = ""),
            request = {
                val appVersion = AppVersion(
                    version = appMetadataProvider.context.getString(
                        R.string.app_info_version,
                        "5.0.18",
                        "707"
                    )
                )
                return@registerCache { appVersion }
            }
        )

        // Model comes before manufacturer, so the order must match this resource's placeholders.
        registerCache(
            cacheKey = DeviceInfo::class,
            initialValue = DeviceInfo(details = ""),
            request = {
                val deviceInfo = DeviceInfo(
                    details = appMetadataProvider.context.getString(
                        R.string.app_info_device,
                        Build.MODEL,
                        Build.MANUFACTURER
                    )
                )
                return@registerCache { deviceInfo }
            }
        )
    }
}
