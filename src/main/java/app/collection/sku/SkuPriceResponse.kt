package app.collection.sku

import Bd.g
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import vd.o_2

/**
 * Every field defaults to null, so absent JSON fields decode without error.
 */
@Serializable
@SerialName("com.lannotec.lannotec.pricepoint.model.SkuPriceResponse")
internal data class SkuPriceResponse(
    @SerialName("skuId")
    val sku: Sku? = null,
    val marketPrice: Double? = null,
    val lowestPrice: Double? = null,
    val highestPrice: Double? = null,
    val priceCount: Int? = null,
    @Serializable(g::class)
    val calculatedAt: o_2? = null
)
