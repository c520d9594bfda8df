/*
 * Serializable set entry whose id, category and abbreviation are all optional and default to null.
 */
package cardsets

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CardSetResponse(
    val setNameId: Int? = null,
    val categoryId: Int? = null,
    val abbreviation: String? = null,
)
