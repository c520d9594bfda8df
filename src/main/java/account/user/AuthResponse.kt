/*
 * Serializable holder for the auth ticket that restoreSession decodes from JSON.
 */
package account.user

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AuthResponse(
    val authTicket: String
)
