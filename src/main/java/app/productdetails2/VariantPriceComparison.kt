package app.productdetails2

/**
 * A data class, so equality and hashCode come from comparedVariants alone.
 */
data class VariantPriceComparison(val comparedVariants: CollectionItemList)
