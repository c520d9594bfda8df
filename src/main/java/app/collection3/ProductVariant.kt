/*
 * A full selection of variant, condition and language, with no nullable parts.
 */
package app.collection3

data class ProductVariant(
    val selectedVariant: EntryVariant,
    val selectedCondition: EntryCondition,
    val selectedLanguage: EntryLanguage
)
