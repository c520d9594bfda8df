package app.variant

/**
 * wraps Variant and adds some [source] and manages whether this instance represents a [hasDefaultVariant]
 */
data class VariantAndSource(
    val variant: Variant = Variant(),
    val source: VariantSource = VariantSource.FALLBACK_CONFIG,
    val hasDefaultVariant : Boolean = false
)
