/*
 * Wraps the list of user records returned by the user endpoint, where an entry may itself be null.
 */
package app.account

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Instrumented
@Serializable(with = UserResponseSerializer::class)
data class UserResponse(val results: List<UserInfoResponse?> = emptyList()) {
    /**
     * Holds one lazily built list serializer, read at position 0 by UserResponseSerializer.
     */
    companion object {
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<UserInfoResponse?>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<UserInfoResponse?>>() },
        )
    }
}
