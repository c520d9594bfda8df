/*
 * Returns a function object whose behavior is fixed by type. Type 0 returns state unchanged, types
 * 1 and 2 each write state under CustomSemantics.stateKey on the receiver, and any other type
 * passes state to the d method of an e1.p_2 receiver.
 */
package app.ui.compose

import modifiers.CustomSemantics

class SemanticsSetter(
    val type: Int,
    val state: Boolean,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (type) {
            // Answers every sheet value change with the fixed state
            0 -> {
                return state
            }

            1 -> {
                val receiver = o as androidx.compose.ui.semantics.B_2
                receiver.b(CustomSemantics.stateKey, state)
                return Unit
            }

            2 -> {
                val receiver = o as androidx.compose.ui.semantics.B_2
                receiver.b(CustomSemantics.stateKey, state)
                return Unit
            }

            else -> {
                val properties = o as e1.p_2
                properties.d(state)
                return Unit
            }
        }
    }
}
