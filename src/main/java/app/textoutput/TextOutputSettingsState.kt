package app.textoutput

import app.settings2.TextOutputSettings

/** State of the text output settings screen: not read yet, or the stored fields. */
sealed class TextOutputSettingsState

/** The text output settings before the stored fields are read. */
data object TextOutputSettingsLoading : TextOutputSettingsState()

/** Data class, so two values are equal when their fields are equal. */
data class TextOutputSettingsContent(val fields: TextOutputSettings) : TextOutputSettingsState()
