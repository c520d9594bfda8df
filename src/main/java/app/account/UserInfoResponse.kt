/*
 * Holds one user record as decoded by UserInfoResponseSerializer, with every field optional and
 * defaulting to null or an empty list.
 */
package app.account

import account.user.ExternalUserId
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = UserInfoResponseSerializer::class)
@Suppress("Unused")
@Instrumented
data class UserInfoResponse(
    val externalUserId: ExternalUserId? = null,
    val userName: String? = null,
    val sellerKeys: List<String> = emptyList(),
    val productLineAffinity: String? = null,
    val createdAt: String? = null
) {
    /**
     * Entries line up with element positions in the serializer's descriptor; only position 2,
     * sellerKeys, holds a list serializer, built on first use and shared by decoding, encoding and
     * childSerializers.
     */
    companion object {
        // Lazily created serializers, indexed by element; null where none is needed
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null
        )
    }
}
