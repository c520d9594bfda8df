package app.collection3

import app.collection.items.CollectionItemList
import app.core.ParameterFinder

data class ProductVariants(
    val selected: ProductVariant?,
    val availableVariants: CollectionItemList,
    val availableConditions: CollectionItemList,
    val availableLanguages: CollectionItemList
) {
    // Without an explicit selection, falls back to Normal / Near Mint / English when all three are available.
    fun resolveSelected() = selected
        ?: run {
            // A missing match gives null, but a match of another type throws ClassCastException.
            val variant = ParameterFinder.findByValue(availableVariants, "Normal") as Variant?
            val condition = ParameterFinder.findByValue(availableConditions, "Near Mint") as Condition?
            val language = ParameterFinder.findByValue(availableLanguages, "English") as Language?
            if (variant != null && condition != null && language != null) {
                ProductVariant(variant, condition, language)
            } else {
                // If any one default is missing there is no selection at all, not a partial one.
                null
            }
        }
}
