/*
 * Holds an optional explicit selection plus the option lists for variant, condition and language,
 * and picks a default selection when none is set.
 */
package app.collection3

import app.core.findByValue
import kotlinx.collections.immutable.ImmutableList

data class ProductVariants(
    val selected: ProductVariant?,
    val availableVariants: ImmutableList<ValueProvider>,
    val availableConditions: ImmutableList<ValueProvider>,
    val availableLanguages: ImmutableList<ValueProvider>
) {
    // Without an explicit selection, falls back to Normal / Near Mint / English when all three are available.
    fun resolveSelected() = selected
        ?: run {
            // Each lookup is null when no option has that value, and the result is cast to the
            // specific entry type.
            val variant = findByValue(availableVariants, "Normal") as EntryVariant?
            val condition = findByValue(availableConditions, "Near Mint") as EntryCondition?
            val language = findByValue(availableLanguages, "English") as EntryLanguage?
            if (variant != null && condition != null && language != null) {
                // For example, variants [Foil, Normal], conditions [Near Mint] and languages
                // [English] resolve to Normal/Near Mint/English.
                ProductVariant(variant, condition, language)
            } else {
                // One missing default, such as no English option, makes the whole result null
                // rather than a partial selection.
                null
            }
        }
}
