package app.share

import app.settings2.AppModeStore as ListEntryOptions
import app.settings2.OutputFormat
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.map
import com.arkivanov.decompose.ComponentContext
import app.webview.EventTrackingObserver
import usecase.ShareOutputModeUseCase
import usecase.SaveShareFormatDefaultUseCase

class ShareComponent(
    componentContext: ComponentContext,
    internal val shareSettingsSource: ListEntryOptions,
    internal val shareOutputModeUseCase: ShareOutputModeUseCase,
    internal val saveShareFormatDefaultUseCase: SaveShareFormatDefaultUseCase
) : ShareSettingsComponent(componentContext) {

    init {
        // Unlike PermissionsComponent, this observer is built without a componentBase; kind 9 is the share settings view.
        componentContext.lifecycle.subscribe(EventTrackingObserver(9))
        // Runs in a coroutine, so construction does not wait for the save to finish.
        launch {
            saveFormatDefault()
        }
        // ShareSettingsNotReady is the starting value; then the stored mode, every mode offered.
        bind(ShareSettingsUiState::class, ShareSettingsNotReady) {
            shareOutputModeUseCase().map { Content(it, OutputFormat.entries.toPersistentList()) }
        }
    }

    override fun onOutputModeClick(mode: OutputFormat) {
        launch { saveOutputMode(mode) }
    }
}
