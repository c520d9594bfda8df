package app.navigation

internal class StackTransform(private val kind: Int, private val destination: Any) : Function1<Any?, Any> {
    /**
     * Kinds 0 and 1 ignore the stack (for a slot, its current config or null); otherwise only the
     * first equal entry moves: [A,B,A] gives [B,A,A].
     */
    override fun invoke(stack: Any?): Any = when (kind) {
        0 -> destination
        1 -> destination
        else -> {
            // Moves the destination to the top of the stack
            (stack as List<Any>) - destination + destination
        }
    }
}
