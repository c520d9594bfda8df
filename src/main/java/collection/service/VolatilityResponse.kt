/*
 * Serializable response with an optional volatility string that decodes to null when missing.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
public data class VolatilityResponse(
  public val volatility: kotlin.String? = null,
)
