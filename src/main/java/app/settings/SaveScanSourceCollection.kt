/*
 * Saves a category's preferred variant into a preferences edit, keyed by the category id as a
 * string.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.collection3.PreferredVariant
import game.category.GameCategory

class SaveScanSourceCollection(
    private val storageKey: GameCategory,
    private val sourceKey: PreferredVariant,
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        val key = "${storageKey.id}"
        // Joins variant, condition and language with commas, nulls as empty: variant "foil" with
        // no condition or language becomes "foil,,".
        val value =
            "${sourceKey.selectedVariant.orEmpty()},${sourceKey.selectedCondition.orEmpty()},${sourceKey.selectedLanguage.orEmpty()}"

        editor.set(stringPreferencesKey(key), value)
    }
}
