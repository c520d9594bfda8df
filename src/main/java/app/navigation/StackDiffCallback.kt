package app.navigation

internal class StackDiffCallback(private val kind: Int) : Function2<List<ComponentContext>, List<ComponentContext>, Unit> {
    /**
     * Every kind returns without changing either list; kinds 6 and 7 only read both sizes.
     */
    override fun invoke(newStack: List<ComponentContext>, oldStack: List<ComponentContext>) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {
                newStack.size
                oldStack.size
            }
            7 -> {
                newStack.size
                oldStack.size
            }
            else -> {}
        }
    }
}
