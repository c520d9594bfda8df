/*
 * Serializable result carrying one condition name, null when the field is missing.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ConditionResponse(
  val name: String? = null,
)
