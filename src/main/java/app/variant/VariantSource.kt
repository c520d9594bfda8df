package app.variant

/**
 * Where a [VariantAndSource]'s variant came from.
 */
enum class VariantSource {
    LOCAL_STORAGE, INITIAL_VARIANTS, SECONDARY_LOCAL_STORAGE, SECONDARY_INITIAL_VARIANTS, FALLBACK_INLINE, FALLBACK_CONFIG, LOCAL_EVALUATION
}
