/*
 * Wraps a user id string in a serializable inline value type.
 */
package account.user

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@JvmInline
value class ExternalUserId(val value: String)
