package app.navigation;

import kotlin.coroutines.Continuation;

/**
 * The app's screen navigation, as its callers use it. NavigationRouter2 implements it by handing each
 * call on as an intent.
 */
public interface ScreenNavigator {
    Object openDestination(NavigationDestination destination, Continuation continuation);

    Object navigate(NavigationIntent intent, Continuation continuation);

    Object navigateOverlay(DestinationCompanionHolder companionHolder, Continuation continuation);
}
