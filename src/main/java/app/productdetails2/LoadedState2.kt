/*
 * Loaded swap state holds the item list plus the focused product, if there is one.
 */
package app.productdetails2

import collection.service.LongIds
import kotlinx.collections.immutable.ImmutableList

internal data class Loaded(
  val items: ImmutableList<*>,
  val focusedProductId: LongIds?,
) : SwapState
