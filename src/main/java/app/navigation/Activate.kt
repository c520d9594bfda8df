/*
 * Navigation intent carrying a single DestinationCompanionHolder as its destination.
 */
package app.navigation

public data class Activate(
    val destination: DestinationCompanionHolder,
) : NavigationIntent
