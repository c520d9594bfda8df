/*
 * Reads and writes the text output field choices in the text output DataStore. The flow rebuilds
 * the enabled list from the per-field booleans whenever the store changes, and save writes every
 * field in one edit.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.export.TextOutputField
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsDataSource(context: Context) : SettingsStore {
    private val dataStore = context.textOutputDataStore

    /** The text output fields, one boolean a field key; a missing key counts as enabled. */
    val textOutputSettingsFlow: Flow<TextOutputSettings> = dataStore.data.map { prefs ->
        TextOutputSettings(TextOutputField.entries.filter { prefs[booleanPreferencesKey(it.key)] ?: true }.toPersistentList())
    }

    suspend fun save(settings: TextOutputSettings) {
        // Runs the action inside one edit, so all field flags are committed together and
        // collectors never see a half-written set.
        dataStore.edit { SaveTextOutputFieldsAction(settings)(it) }
    }
}
