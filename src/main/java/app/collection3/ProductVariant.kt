package app.collection3

/**
 * One chosen variant, condition and language; all three are required.
 */
data class ProductVariant(
    val selectedVariant: Variant,
    val selectedCondition: Condition,
    val selectedLanguage: Language
)
