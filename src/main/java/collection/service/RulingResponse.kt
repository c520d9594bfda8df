/*
 * Serializable response with a required ruling string and an optional date, null when missing.
 */
package collection.service

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
public data class RulingResponse(
  public val ruling: kotlin.String,
  public val date: LocalDate? = null,
)
