/*
 * Edit step that stores the chosen PriorityOption's id, not the option itself, as an integer under
 * the "scan_prompting" key.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SaveScanPromptingAction(private val scanPrompting: PriorityOption) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor.set(intPreferencesKey("scan_prompting"), scanPrompting.id)
    }
}
