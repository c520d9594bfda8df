/*
 * Serializable wrapper for a list of set entries; toString prints the list under the singular
 * label result.
 */
package cardsets

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CardSetsResponse(
    val results: List<CardSetResponse>,
) {
    override fun toString(): String {
        return "CardSetsResponse(result=$results)"
    }
}
