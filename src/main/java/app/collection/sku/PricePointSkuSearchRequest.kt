/*
 * Serializable request body holding the list of SKUs to search, written under the field name
 * skuIds.
 */
package app.collection.sku

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.pricepoint.model.PricePointSkuSearchRequest")
internal data class PricePointSkuSearchRequest(
    @SerialName("skuIds")
    val skus: List<ProductSku>
)
