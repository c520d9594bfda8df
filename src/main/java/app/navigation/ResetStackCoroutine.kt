/*
 * Collects productRepository.events and passes each event to NavigationActionHandler with kind 1.
 */
package app.navigation

internal class ResetStackCoroutine(private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        rootComponent.productRepository.events.collect(NavigationActionHandler(rootComponent, 1))
    }
}
