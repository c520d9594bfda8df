/*
 * Runs each navigation intent on the main dispatcher by handing it to a NavigationEventCollector
 * together with this router, which exposes the stack and overlay navigators.
 */
package app.navigation

import com.arkivanov.decompose.router.slot.SlotNavigator
import com.arkivanov.decompose.router.stack.StackNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NavigationRouter(
    val stackNavigator: StackNavigator<NavigationDestination>,
    val overlayNavigator: SlotNavigator<DestinationCompanionHolder>,
) : KoinComponent {
    /**
     * Resolved from Koin while the router is constructed, so a MainCoroutineDispatcher definition
     * must already be registered or construction throws.
     */
    private val dispatchProvider: MainCoroutineDispatcher = get()

    /**
     * Suspends the caller until the collector block has finished on the main dispatcher.
     */
    suspend fun navigate(navigationIntent: NavigationIntent) {
        @Suppress("UNCHECKED_CAST")
        withContext(dispatchProvider, NavigationEventCollector(navigationIntent, this, null) as suspend CoroutineScope.() -> Unit)
    }
}
