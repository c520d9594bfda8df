/*
 * Navigation intent that carries an ordered list of navigation destinations.
 */
package app.navigation

public data class PushAll(val destinations: List<NavigationDestination>) : NavigationIntent
