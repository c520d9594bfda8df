/*
 * Describes one SKU entry inside product details, where each field becomes null when it is absent
 * from the decoded input.
 */
package collection.service

import app.collection.sku.ProductSku
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class SkuResponse(
    val sku: ProductSku? = null,
    val condition: String? = null,
    val variant: String? = null,
    val language: String? = null,
)
