/*
 * Persists the time of the last request as a long epoch-millisecond value in a Preferences
 * DataStore file used for cooldown tracking.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for this file name.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("RATE_THIS_APP_STORE")

class DataStorePreferences(context: Context) :
    CooldownSource {

    val dataStore: DataStore<Preferences> = context.dataStore

    override suspend fun saveLastRequestTime() {
        // edit applies the change as an atomic read-modify-write and suspends until it is written.
        dataStore.edit { preferences ->
            val key = longPreferencesKey("KEY_LAST_REQUEST_EPOCH_MS")
            preferences[key] = System.currentTimeMillis()
        }
    }
}
