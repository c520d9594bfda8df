/*
 * Holds what the scan list header shows: the card count, the chosen price kind, the selectable
 * kinds and the total.
 */
package app.scanner

import app.pricing.PriceType
import kotlinx.collections.immutable.ImmutableSet

data class HeaderState(
  val totalProductsCount: Int,
  val displayPrice: PriceType,
  val availablePrices: ImmutableSet<PriceType>,
  val totalPrice: Double,
) {
  /**
   * Prints under the label "Header" rather than the class name.
   */
  override fun toString(): String =
    "Header(totalProductsCount=$totalProductsCount, displayPrice=$displayPrice, " +
      "availablePrices=$availablePrices, totalPrice=$totalPrice)"
}
