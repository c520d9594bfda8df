package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.collection3.PreferredVariant
import app.search.filter.SavedEntryFlowMapper
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ScanPreferencesStore(
    context: Context
) : PriceHandler {
    /**
     * The store comes from the scanPreferencesDataStore extension on the given context.
     */
    private val dataStore = context.scanPreferencesDataStore

    /** The variant saved for [category], null when none is saved or the saved value is malformed. */
    @Suppress("UNCHECKED_CAST")
    fun preferredVariant(category: GameCategory): Flow<PreferredVariant?> = flow {
        dataStore.data.collect(SavedEntryFlowMapper(this as FlowCollector<Any?>, category, 1))
    }

    /** Saves [variant] as [category]'s preferred one, replacing the one saved before. */
    suspend fun set(category: GameCategory, variant: PreferredVariant) {
        dataStore.edit { SaveScanSourceCollection(category, variant)(it) }
    }
}
