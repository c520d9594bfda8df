package app.settings2

import app.export.TextOutputField
import app.preferences.PreferencesEditor
import app.util.PreferenceKeys

class SaveTextOutputFieldsAction(private val settings: TextOutputSettings) :
    suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(editor: PreferencesEditor) {
        // Every field gets an explicit true or false, so deselected fields are overwritten rather
        // than left set.
        for (field in TextOutputField.entries) {
            editor.set(
                key = PreferenceKeys.booleanKey(field.key),
                value = field in settings.enabledFields
            )
        }
    }
}
