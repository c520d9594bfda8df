package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The "settings" preferences store (app mode).
 */
internal val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore("settings")
