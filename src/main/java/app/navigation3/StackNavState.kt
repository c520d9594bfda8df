/*
 * Turns a list of configurations into Decompose navigation state, where only the last entry is
 * resumed, and rejects an empty list at construction.
 */
package app.navigation3

import com.arkivanov.decompose.router.children.ChildNavState
import com.arkivanov.decompose.router.children.NavState
import com.arkivanov.decompose.router.children.SimpleChildNavState

data class StackNavState(val configurations: List<Any>) : NavState<Any> {
    init {
        require(configurations.isNotEmpty()) { "Configuration stack must not be empty" }
    }

    /**
     * For configurations [A, B, C], A and B get CREATED and C gets RESUMED.
     */
    override val children: List<ChildNavState<Any>> = configurations.mapIndexed { i, config ->
        SimpleChildNavState(
            config,
            if (i == configurations.lastIndex) ChildNavState.Status.RESUMED else ChildNavState.Status.CREATED,
        )
    }
}
