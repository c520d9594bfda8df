package app.share

import app.settings2.OutputFormat
import collection.CollectionItemList

/**
 * Ready state: the current output mode plus the modes offered for selection.
 */
internal data class Content(
    val selectedOutputMode: OutputFormat,
    val availableOutputModes: CollectionItemList<OutputFormat>
) : ShareSettingsUiState()
