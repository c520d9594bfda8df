package app.share

import dialogs.ErrorDialogs
import app.settings2.ListEntryOptions
import com.arkivanov.decompose.ComponentContext
import app.webview.EventTrackingObserver
import app.permissions3.DispatchTask
import usecase.ShareOutputModeUseCase
import usecase.SaveShareFormatDefaultUseCase

class ShareComponent(
    componentContext: ComponentContext,
    internal val shareSettingsSource: ListEntryOptions,
    internal val shareOutputModeUseCase: ShareOutputModeUseCase,
    internal val saveShareFormatDefaultUseCase: SaveShareFormatDefaultUseCase
) : ErrorDialogs(componentContext) {

    init {
        // Unlike PermissionsComponent, this observer is built without a componentBase.
        componentContext.lifecycle.subscribe(
            observer = EventTrackingObserver(
                lifecycle = componentContext.lifecycle
            )
        )
        // Runs in a coroutine, so construction does not wait for the save to finish.
        launch {
            saveFormatDefault()
        }
        // ShareSettingsNotReady is the starting value; DispatchTask receives this component.
        bind(ShareSettingsUiState::class, ShareSettingsNotReady) {
            DispatchTask(this@ShareComponent)
        }
    }
}
