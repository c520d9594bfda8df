package app.navigation3

import com.arkivanov.decompose.Child

/**
 * stack is never empty, and its last entry is always active.
 */
data class ChildStack(
    val active: Child<*, *>,
    val backStack: List<Child<*, *>>,
) {
    // Back stack entries followed by the active child
    val stack: List<Child<*, *>> = List(backStack.size + 1) { index ->
        if (index < backStack.size) backStack[index] else active
    }
}
