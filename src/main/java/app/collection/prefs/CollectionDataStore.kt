package app.collection.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The collection preferences store, shared by CollectionPreferences and PreferencesStore.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore("COLLECTION_PREFERENCES_STORE")

// The last chosen rarity, variant and language of a collection entry
internal val rarityPreferenceKey = stringPreferencesKey("rarity")
internal val variantPreferenceKey = stringPreferencesKey("variant")
internal val languagePreferenceKey = stringPreferencesKey("language")
