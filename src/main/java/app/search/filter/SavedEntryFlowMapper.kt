/*
 * Sits between a flow and a downstream collector and rewrites each value for one game category:
 * kind 0 wraps the incoming options in an ActiveScanEntry, and any other kind reads this
 * category's saved preference and emits it as a PreferredVariant, or null when nothing usable is
 * stored.
 */
package app.search.filter

import app.collection3.PreferredVariant
import game.category.GameCategory
import androidx.datastore.preferences.core.Preferences as PreferencesEditor
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector as ValueCollector

class SavedEntryFlowMapper(
    val collector: ValueCollector<Any?>,
    val gameCategory: GameCategory,
    val kind: Int
) : ValueCollector<Any?> {

    override suspend fun emit(value: Any?)  {
        when {
            kind == 0 -> {
                collector.emit(
                    ActiveScanEntry(
                        previewGame = gameCategory,
                        entryOptions = value as ScanEntryOptions
                    )
                )
            }

            else -> {
                val preferenceEntries = value as PreferencesEditor
                var vari_t: PreferredVariant? = null

                when (val strCsv =
                    preferenceEntries.get(stringPreferencesKey(gameCategory.id.toString()))) {

                    null -> {}
                    else -> {
                        // Stored as three comma-separated ids; empty parts mean none.
                        val parts = strCsv.split(",").map {
                            it.ifEmpty { null }
                        }
                        // Only exactly three parts make a variant: "12,,7" gives ids "12", none
                        // and "7", while "12,7" or a missing key makes this emit null.
                        if (parts.size == 3) {
                            val (f_id, set_id, condition_id) = parts
                            vari_t = PreferredVariant(f_id, set_id, condition_id)
                        }
                    }
                }

                collector.emit(vari_t)
            }
        }
    }

}
