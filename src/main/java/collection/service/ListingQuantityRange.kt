package collection.service

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty JSON object decodes.
 */
@Serializable
public data class ListingQuantityRange(
  /**
   * Inclusive lower bound for the quantity.
   */
  public val gte: kotlin.Int? = null,
)
