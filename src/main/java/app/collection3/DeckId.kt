/*
 * Wraps a deck's string value as a serializable CollectionId under a fixed serial name, and
 * getValue returns that same value.
 */
package app.collection3

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@SerialName("com.lannotec.lannotec.collection.source.CollectionId.DeckId")
data class DeckId(
    @get:JvmName("value") val value: String
) : CollectionId {
    override fun getValue(): String = value
}
