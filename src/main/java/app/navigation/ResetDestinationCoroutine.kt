/*
 * Each invocation sends the single RefreshEvent instance to stackHolder.navigate once.
 */
package app.navigation

internal class ResetDestinationCoroutine(private val rootComponent: RootComponent) {
    suspend operator fun invoke() {
        rootComponent.stackHolder.navigate(RefreshEvent.INSTANCE)
    }
}
