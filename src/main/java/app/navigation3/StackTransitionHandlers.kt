/*
 * Pairs a list-to-list transformer with a completion callback that takes two lists.
 */
package app.navigation3

class StackTransitionHandlers(
    val transformer: (List<Any>) -> List<Any>,
    val onComplete: (List<Any>, List<Any>) -> Unit,
)
