package app.settings2

import app.preferences.PreferencesEditor
import app.util.PreferenceKeys

/**
 * Persists the option's id, not the option itself, under "scan_sensitivity".
 */
class SaveScanSensitivityAction(private val scanSensitivity: FrequencyOption) :
    suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(editor: PreferencesEditor) {
        editor.set(PreferenceKeys.intKey("scan_sensitivity"), scanSensitivity.id)
    }
}
