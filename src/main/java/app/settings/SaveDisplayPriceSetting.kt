/*
 * Writes the chosen price display mode into a preferences edit as an int.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.pricing.PriceType as ListState

class SaveDisplayPriceSetting(
    private val displayPriceMode: ListState,
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        // The ordinal is stored, so reordering PriceType's constants would change which mode a
        // saved value reads back as.
        editor.set(
            key = intPreferencesKey("scan_list_display_price"),
            value = displayPriceMode.ordinal,
        )
    }
}
