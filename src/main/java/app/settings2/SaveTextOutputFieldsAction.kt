/*
 * Edit step that writes one boolean per TextOutputField, true when the field is in enabledFields
 * and false otherwise. SettingsDataSource reads a missing key as enabled, so this explicit false
 * is what disables a field.
 */
package app.settings2

import app.export.TextOutputField
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SaveTextOutputFieldsAction(private val settings: TextOutputSettings) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        for (field in TextOutputField.entries) {
            editor.set(
                key = booleanPreferencesKey(field.key),
                value = field in settings.enabledFields
            )
        }
    }
}
