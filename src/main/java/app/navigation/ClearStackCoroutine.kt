/*
 * Collects the updateManager's delegate flow and routes every emission to a
 * NavigationActionHandler created with kind 2.
 */
package app.navigation

internal class ClearStackCoroutine(private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        val flow = rootComponent.updateManager.delegate
        flow.collect(NavigationActionHandler(rootComponent, 2))
    }
}
