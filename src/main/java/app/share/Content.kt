/*
 * Ready share-settings state: the stored output format plus the formats the user may pick.
 */
package app.share

import app.settings2.OutputFormat
import kotlinx.collections.immutable.ImmutableList

internal data class Content(
    val selectedOutputMode: OutputFormat,
    val availableOutputModes: ImmutableList<OutputFormat>
) : ShareSettingsUiState()
