/*
 * Wraps a collection id string as an inline serializable value, so it encodes as the bare string.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
@JvmInline
value class CollectionIdResponse(val value: String)
