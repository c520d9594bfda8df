/*
 * Decodes the error body of an import request; a missing invalidItems field deserializes to null.
 */
package app.serialization.factory

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@SerialName("com.lannotec.lannotec.collection.seller.ImportToSellerPortalErrorResponse")
data class ImportToSellerPortalErrorResponse(
    val invalidItems: List<Long>? = null
)
