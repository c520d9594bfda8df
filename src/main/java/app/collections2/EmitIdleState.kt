/*
 * Lets a navigation-event flow collector emit the NavigateToLogin event.
 */
package app.collections2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CollectionsNavigationEvents>.emitNavigateToLogin() {
    emit(NavigateToLogin)
}
