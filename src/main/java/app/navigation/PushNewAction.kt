/*
 * NavigationIntent wrapping one destination; toString reports it as PushNew, not PushNewAction.
 */
package app.navigation

public data class PushNewAction(val destination: NavigationDestination) : NavigationIntent {
    override fun toString(): String = "PushNew(destination=$destination)"
}
