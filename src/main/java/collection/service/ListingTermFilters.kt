/*
 * Serializable term filters for listing searches; every field defaults to null, and the secondary
 * constructor always sets sellerStatus to "Live".
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Decoding input with none of these fields yields an instance whose fields are all null.
 */
@Serializable
@Instrumented
data class ListingTermFilters(
  val sellerStatus: String? = null,
  val printing: List<String>? = null,
  val condition: List<String>? = null,
  val language: List<String>? = null,
) {
  // Filters built in code always target live listings.
  constructor(
    printing: List<String>?,
    condition: List<String>?,
    language: List<String>?,
  ) : this("Live", printing, condition, language)
}
