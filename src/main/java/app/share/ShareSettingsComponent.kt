package app.share

import app.settings2.OutputFormat
import com.arkivanov.decompose.ComponentContext
import dialogs.ErrorDialogs

/** The share settings screen's component: its state is a [ShareSettingsUiState]; a row click picks a format. */
abstract class ShareSettingsComponent(componentContext: ComponentContext) : ErrorDialogs(componentContext) {
    abstract fun onOutputModeClick(mode: OutputFormat)
}
