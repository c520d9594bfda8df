/*
 * NavigationIntent wrapping one destination; toString reports it as ReplaceCurrent, not
 * ReplaceCurrentAction.
 */
package app.navigation

public data class ReplaceCurrentAction(val destination: NavigationDestination) : NavigationIntent {
    override fun toString(): String = "ReplaceCurrent(destination=$destination)"
}
