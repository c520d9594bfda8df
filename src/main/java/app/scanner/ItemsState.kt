/*
 * Pairs the scanned products to list with the price kind they display, as one ScanListEvent.
 */
package app.scanner

import app.pricing.PriceType
import app.scan3.ScannedProduct
import kotlinx.collections.immutable.ImmutableSet

data class ItemsState(
  val items: ImmutableSet<ScannedProduct>,
  val displayPrice: PriceType,
) : ScanListEvent {
  override fun toString(): String = "Items(items=$items, displayPrice=$displayPrice)"
}
