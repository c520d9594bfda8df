package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The "display_price_settings" store, which holds the display price Main settings shows and sets. */
class PriceStore(context: Context) {
    val dataStore: DataStore<Preferences> = DisplayPriceStoreKt.store.getValue(context, DisplayPriceStoreKt.delegates[0])
}
