/*
 * Holds product details decoded from a response. Every field has a default, so any property
 * missing from the input becomes null, or an empty list for skus. Ids, prices and seller and
 * listing counts are typed Double, and the attributes and SKUs nest their own response types.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ProductDetailsResponse(
    val productId: Double? = null,
    val productName: String? = null,
    val productLineId: Double? = null,
    val setName: String? = null,
    val marketPrice: Double? = null,
    val lowestPrice: Double? = null,
    val medianPrice: Double? = null,
    val rarityName: String? = null,
    val productTypeName: String? = null,
    val productLineName: String? = null,
    val condition: String? = null,
    val printing: String? = null,
    val language: String? = null,
    val setCode: String? = null,
    val formattedAttributes: FormattedAttributesResponse? = null,
    val customAttributes: CustomAttributesResponse? = null,
    val sellers: Double? = null,
    val listings: Double? = null,
    val skus: List<SkuResponse> = emptyList(),
)
