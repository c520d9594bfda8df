/*
 * Carries four optional price figures for a SKU, each a nullable Double defaulting to null, so an
 * absent key decodes to null.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.collection.service.SkuDetailsResponse")
@Instrumented
data class SkuDetailsResponse(
    val marketPrice: Double? = null,
    val lowestPrice: Double? = null,
    val lowestDirectPrice: Double? = null,
    val medianPrice: Double? = null
)
