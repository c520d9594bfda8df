/*
 * Converts every colors value from AuthRepository into a destination through
 * rootComponent.destinationFor, then forwards each destination to NavigationActionHandler with
 * kind 3.
 */
package app.navigation

import account.user.AuthRepository
import kotlinx.coroutines.flow.mapLatest

internal class ObserveDestinationCoroutine(private val authRepository: AuthRepository, private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        val flow = authRepository.colors.mapLatest { rootComponent.destinationFor(it) }
        flow.collect(NavigationActionHandler(rootComponent, 3))
    }
}
