/*
 * NavigationIntent wrapping one destination; toString reports it as ReplaceAll, not
 * ReplaceAllAction.
 */
package app.navigation

public data class ReplaceAllAction(val destination: NavigationDestination) : NavigationIntent {
    override fun toString(): String = "ReplaceAll(destination=$destination)"
}
