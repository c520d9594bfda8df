/*
 * A serializable string identifier that can be used wherever a CollectionId is expected.
 */
package app.collection3

import kotlinx.serialization.Serializable

/**
 * The property getter is renamed on the JVM so it does not clash with the getValue override below.
 */
@Serializable
data class ListId(@get:JvmName("value") val value: String) : CollectionId {
    override fun getValue(): String = value
}
