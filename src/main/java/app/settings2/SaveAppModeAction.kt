package app.settings2

import app.preferences.PreferencesEditor
import app.util.PreferenceKeys

/**
 * Maps OutputFormat to the int stored under "app".
 */
class SaveAppModeAction(private val appMode: OutputFormat) : suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(editor: PreferencesEditor) {
        // Used as an expression, this when must stay exhaustive, so a new OutputFormat needs a
        // value here.
        val appModePreferenceValue = when (appMode) {
            OutputFormat.TCGA -> 0
            OutputFormat.JSON -> 1
        }
        editor.set(PreferenceKeys.intKey("app"), appModePreferenceValue)
    }
}
