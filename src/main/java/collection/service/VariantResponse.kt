/*
 * Carries a variant's optional name and display order, both null by default, serialized by
 * VariantResponseSerializer.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable(with = VariantResponseSerializer::class)
@Instrumented
data class VariantResponse(
    val name: String? = null,
    val displayOrder: Int? = null
)
