/*
 * Describes one SKU's price history: skuId and buckets have no defaults so must be supplied, other
 * fields default to null, and encoding goes through PriceHistoryResultItemSerializer.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PriceHistoryResultItemSerializer::class)
@SerialName("com.lannotec.lannotec.collection.service.PriceHistoryResultItem")
@Instrumented
data class PriceHistoryResultItem(
    val skuId: String,
    val variant: String? = null,
    val language: String? = null,
    val condition: String? = null,
    val averageDailyQuantitySold: Int? = null,
    val totalQuantitySold: Int? = null,
    val buckets: List<PriceHistoryBucket>
)
