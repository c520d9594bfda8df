package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.export.CsvOutputField
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The CSV output fields, one boolean a field key in the csv_output_settings store; a missing key counts as enabled. */
class SettingsComponentSource(context: Context) {
    val dataStore = context.csvOutputDataStore

    val csvOutputSettingsFlow: Flow<CsvOutputSettings> = dataStore.data.map { prefs ->
        CsvOutputSettings(CsvOutputField.entries.filter { prefs[booleanPreferencesKey(it.key)] ?: true }.toPersistentList())
    }

    suspend fun save(settings: CsvOutputSettings) {
        dataStore.edit { SaveCsvOutputFieldsAction(settings)(it) }
    }
}
