/*
 * Serializable response holding set names, decoded as an empty list when the field is missing.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class SearchProductsAggregationsResponse(
  val setName: List<String> = emptyList(),
)
