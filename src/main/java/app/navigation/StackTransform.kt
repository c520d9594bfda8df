package app.navigation

internal class StackTransform(private val kind: Int, private val destination: Any) : Function1<List<Any>, Any> {
    /**
     * Kinds 0 and 1 ignore the stack; otherwise only the first equal entry moves: [A,B,A] gives
     * [B,A,A].
     */
    override fun invoke(stack: List<Any>): Any = when (kind) {
        0 -> destination
        1 -> destination
        else -> {
            // Moves the destination to the top of the stack
            stack - destination + destination
        }
    }
}
