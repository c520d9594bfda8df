package app.navigation3

import navstate.NavEntry
import navstate.NavState
import navstate.NavStatus

data class StackNavState(val configurations: List<Any>) : NavState {
    init {
        // An empty stack would leave no entry to mark as resumed.
        require(configurations.isNotEmpty()) { "Configuration stack must not be empty" }
    }

    /**
     * Only the last configuration is RESUMED, and every earlier one is CREATED.
     */
    override val states: List<NavEntry> = configurations.mapIndexed { i, config ->
        NavEntry(
            key = config,
            state = if (i == configurations.lastIndex) NavStatus.RESUMED else NavStatus.CREATED,
        )
    }
}
