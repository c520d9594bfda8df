/*
 * Tracks whether the collection picker tooltip has been seen. shared turns the stored boolean into
 * a flow handed to shareInBackgroundDefault with the IO dispatcher, and markTooltipSeen writes
 * true so that flow emits again.
 */
package app.collection.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.dispatch4.IoDispatcher
import app.flow2.shareInBackgroundDefault
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

class CollectionPreferences(
    context: Context,
    ioDispatcher: IoDispatcher
) : PickerTooltipSource {

    private val dataStore = context.dataStore

    /**
     * A missing key reads as false, so the tooltip counts as unseen. distinctUntilChanged drops
     * repeats caused by edits to other keys in the same store.
     */
    val shared = dataStore.data.map { it[booleanPreferencesKey("collection_picker_tooltip_seen")] ?: false }.distinctUntilChanged().shareInBackgroundDefault(ioDispatcher)

    suspend fun markTooltipSeen() {
        Logger.log(3) { "Marking Collect2 picker tooltip as seen" }
        dataStore.edit { prefs ->
            prefs[booleanPreferencesKey("collection_picker_tooltip_seen")] = true
        }
    }

}
