/*
 * Serializable listing filters holding an optional quantity range, null by default.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
public data class ListingRangeFilters(
  public val quantity: collection.service.ListingQuantityRange? = null,
)
