package app.collections2

/**
 * Navigation events the collections screen emits for its host to carry out.
 */
sealed interface CollectionsNavigationEvents

data object NavigateToLogin : CollectionsNavigationEvents
