/*
 * Joins the filled fields into one comma-separated line: set code and set name when not blank,
 * then the collector number with a # prefix, condition label, language label, printing and rarity.
 * For example, setCode "ABC" and collectorNumber "12" give "ABC, #12".
 */
package app.ui.productitem

import app.cards2.CardLabels
import product.ProductCondition

data class ProductDescription(
    val setCode: String? = null,
    val setName: String? = null,
    val collectorNumber: String? = null,
    val condition: String? = null,
    val language: String? = null,
    val printing: String? = null,
    val rarity: String? = null,
) {

    fun toDisplayString(): String = buildString {
        val parts = mutableListOf<String>()

        setCode?.takeIf(String::isNotBlank)?.let(parts::add)
        setName?.takeIf(String::isNotBlank)?.let(parts::add)
        collectorNumber?.let { "#$it" }?.let(parts::add) // Prefix with #
        condition?.let { ProductCondition.format(it) }?.label?.let(parts::add)
        // A language with no label is left out.
        language?.let { CardLabels.labels.value[it] }?.let(parts::add)
        printing?.let(parts::add)
        rarity?.let(parts::add)

        append(parts.joinToString(", "))
    }
}
