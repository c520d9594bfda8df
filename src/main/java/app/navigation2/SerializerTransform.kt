package app.navigation2

import com.arkivanov.essenty.statekeeper.SerializableContainer
import com.arkivanov.essenty.statekeeper.consumeRequired
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Applies an optional serializer to a child value, selected by [mode]:
 *
 * **Mode 0**: a single value, put in a [SerializableContainer].
 *
 * **Mode 1**: a single value held in a [SerializableContainer].
 *
 * **Mode 2**: a stack of values, using a list serializer of [serializer].
 *
 * **Mode 3**: a stack of values held in a [SerializableContainer], using a list serializer of [serializer].
 *
 * Every mode returns null when there is no serializer.
 */
internal class SerializerTransform(
    private val serializer: KSerializer<Any>?,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Any mode other than 0, 1 or 2 falls through to the last branch, which treats the state as a
     * stack held in a Container.
     */
    override fun invoke(childState: Any?): Any? =
        when (mode) {
            MODE_TRANSFORM -> {
                // Only this mode checks the state for null. A null state returns null instead of
                // being passed to decode.
                if (serializer != null && childState != null) {
                    SerializableContainer(childState, serializer)
                } else {
                    null
                }
            }
            MODE_TRANSFORM_CONTAINER ->
                if (serializer != null)
                    // The cast runs only when a serializer is present. A state that is not a
                    // Container then fails the cast.
                    (childState as SerializableContainer).consumeRequired(serializer)
                else
                    null
            // ListSerializer wraps the element serializer, so every entry of the stack is decoded
            // with it.
            MODE_TRANSFORM_LIST ->
                if (serializer != null)
                    SerializableContainer(
                        childState as List<Any>,
                        ListSerializer(serializer)
                    )
                else
                    null
            // Mode 3: stack held in a container
            else ->
                if (serializer != null)
                    (childState as SerializableContainer).consumeRequired(
                        ListSerializer(serializer)
                    )
                else
                    null
        }

    companion object {
        /** Single value. */
        @Suppress("unchecked")
        const val MODE_TRANSFORM: Int = 0

        /** Single value held in a container. */
        @Suppress("unchecked")
        const val MODE_TRANSFORM_CONTAINER: Int = 1

        /** Stack of values. */
        @Suppress("unchecked")
        const val MODE_TRANSFORM_LIST: Int = 2
    }
}
