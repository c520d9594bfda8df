package app.navigation

/**
 * A request to change the navigation stack or overlay; NavigationEventCollector applies it.
 */
interface NavigationIntent
