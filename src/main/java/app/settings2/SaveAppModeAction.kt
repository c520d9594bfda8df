/*
 * Edit step that stores the app mode as an integer under the "app" key: PLAIN_TEXT becomes 0 and
 * CSV becomes 1, so readers must decode it with the same mapping.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SaveAppModeAction(private val appMode: OutputFormat) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        val appModePreferenceValue = when (appMode) {
            OutputFormat.PLAIN_TEXT -> 0
            OutputFormat.CSV -> 1
        }
        editor.set(intPreferencesKey("app"), appModePreferenceValue)
    }
}
