package categoryusage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore as preferencesDataStoreDelegate

/** The store of the active and the latest used categories (CategoryUsageRepository). */
internal val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStoreDelegate("CATEGORY_USAGE_STORE")
