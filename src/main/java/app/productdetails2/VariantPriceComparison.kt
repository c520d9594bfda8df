/*
 * Holds the immutable list of variant prices being compared.
 */
package app.productdetails2

import app.collection3.VariantPrice
import kotlinx.collections.immutable.ImmutableList

data class VariantPriceComparison(val comparedVariants: ImmutableList<VariantPrice>)
