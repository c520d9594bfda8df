/*
 * Holds one latest sale as an optional purchase price and order time; both default to null, and
 * the order time is read and written as an ISO-8601 instant string.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as Timestamp
import kotlinx.datetime.serializers.InstantIso8601Serializer as TimestampSerializer

@Serializable
@SerialName("com.lannotec.lannotec.collection.service.LatestSaleItemResponse")
@Instrumented
data class LatestSaleItemResponse(
    val purchasePrice: Double? = null,
    @Serializable(with = TimestampSerializer::class)
    val orderDate: Timestamp? = null
)
