package app.navigation

import app.dispatch4.DispatchProvider
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import overlay.OverlayNavigator
import stack.StackNavigator

class NavigationRouter(
    private val stackNavigator: StackNavigator,
    private val overlayNavigator: OverlayNavigator,
) : KoinComponent {
    private val dispatchProvider: DispatchProvider = get()

    /**
     * Switches to the injected dispatcher first, so both navigators are always driven on that
     * context, whichever thread calls.
     */
    suspend fun navigate(navigationIntent: NavigationIntent) {
        withContext(dispatchProvider) {
            navigationIntent.navigate(stackNavigator, overlayNavigator)
        }
    }
}
