/*
 * Holds one price-history bucket's low and high sale prices as nullable floats, both read through
 * FloatAsStringSerializer.
 */
package collection.service

import kotlinx.serialization.Serializable
import serial.numeric.FloatAsStringSerializer

/**
 * A missing key decodes to null.
 */
@Serializable
public data class PriceHistoryBucket(
    @Serializable(with = FloatAsStringSerializer::class)
    val lowSalePrice: Float? = null,
    @Serializable(with = FloatAsStringSerializer::class)
    val highSalePrice: Float? = null,
)
