/*
 * Collects navigationHelper.delegate and hands each emitted value to NavigationActionHandler with
 * kind 4.
 */
package app.navigation

internal class ClearCollectionCoroutine(private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        rootComponent.navigationHelper.delegate.collect(NavigationActionHandler(rootComponent, 4))
    }
}
