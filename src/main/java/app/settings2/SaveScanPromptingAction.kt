package app.settings2

import app.preferences.PreferencesEditor
import app.util.PreferenceKeys

/**
 * Persists the option's id, not the option itself, under "scan_prompting".
 */
class SaveScanPromptingAction(private val scanPrompting: PriorityOption) :
    suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(editor: PreferencesEditor) {
        editor.set(PreferenceKeys.intKey("scan_prompting"), scanPrompting.id)
    }
}
