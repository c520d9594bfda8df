package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The "preferred_variant_store" DataStore that PreferredVariantStore holds, read as a Kotlin extension. */
@Suppress("UNCHECKED_CAST")
internal val Context.scanPreferencesDataStore: DataStore<Preferences>
    get() = PreferredVariantStore.dataStore.getValue(this, PreferredVariantStore.dataStoreProperties[0]) as DataStore<Preferences>
