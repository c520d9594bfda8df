/*
 * Pairs optional term and range filters, both null by default, serialized through
 * ListingFiltersSerializer.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable(with = ListingFiltersSerializer::class)
@Instrumented
data class ListingFilters(
    val term: ListingTermFilters? = null,
    val range: ListingRangeFilters? = null
)
