package appinfo

import dialogs.ErrorDialogs
import android.os.Build
import app.export2.ContextHolder as AppMetadataProvider
import app.navigation.Marker
import app.network.api.AppUrls as AppLinks
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.R
import app.navigation.ScreenNavigator
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

/**
 * The link collectors and InfoCopier read these properties directly.
 */
class AppInfoComponent internal constructor(
    componentContext: ComponentContext,
    val links: AppLinks,
    internal val appMetadataProvider: AppMetadataProvider,
    val systemNavigation: Marker,
) : ErrorDialogs(componentContext) {

    /**
     * Both caches start with an empty string until their request runs. The version arguments must
     * match those in InfoCopier.copyInfo, which formats the same text itself.
     */
    init {
        // Each request computes its value once.
        register(AppVersion::class, AppVersion(version = "")) {
            flow {
                val appVersion = AppVersion(
                    version = appMetadataProvider.context.getString(
                        R.string.app_info_version,
                        "5.0.18",
                        "707"
                    )
                )
                emit(appVersion)
            }
        }

        // Model comes before manufacturer, so the order must match this resource's placeholders.
        register(DeviceInfo::class, DeviceInfo(details = "")) {
            flow {
                val deviceInfo = DeviceInfo(
                    details = appMetadataProvider.context.getString(
                        R.string.app_info_device,
                        Build.MODEL,
                        Build.MANUFACTURER
                    )
                )
                emit(deviceInfo)
            }
        }
    }

    /** The app's navigator, which the link collectors open their pages with. */
    private val navigator: ScreenNavigator get() = GlobalContext.get().get()

    fun onBackClick() = goBack()

    /** Opens the support request page. */
    fun onChatNowClick() {
        launch { with(PrimaryLinkCollector(this)) { navigator.openLink() } }
    }

    /** Opens the help center site. */
    fun onHelpCenterClick() {
        launch { with(SecondaryLinkCollector(this)) { navigator.openLink() } }
    }

    /** Copies the version and device lines to the clipboard. */
    fun onDetailsClick() {
        launch { InfoCopier(this).copyInfo() }
    }
}
