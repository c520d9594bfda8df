package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The "scan_list_display_price_settings" DataStore that ScanListDisplayPriceStore holds, read as a Kotlin extension. */
@Suppress("UNCHECKED_CAST")
internal val Context.scanListDataStore: DataStore<Preferences>
    get() = ScanListDisplayPriceStore.dataStore.getValue(this, ScanListDisplayPriceStore.dataStoreProperties[0]) as DataStore<Preferences>
