/*
 * Two-argument callback whose behaviour is chosen by kind. Kinds 6 and 7 cast both stacks to List
 * and read their sizes, so they throw if either argument is null or not a list. Every other kind
 * does nothing.
 */
package app.navigation

internal class StackDiffCallback(private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(newStack: Any?, oldStack: Any?) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {
                (newStack as List<*>).size
                (oldStack as List<*>).size
            }
            7 -> {
                (newStack as List<*>).size
                (oldStack as List<*>).size
            }
            else -> {}
        }
    }
}
