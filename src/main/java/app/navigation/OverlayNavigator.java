package app.navigation;

import kotlin.coroutines.Continuation;

/**
 * The app's overlay navigation, as its callers use it. NavigationRouter2 implements it by handing the
 * overlay on as an Activate intent.
 */
public interface OverlayNavigator {
    Object navigateOverlay(DestinationCompanionHolder companionHolder, Continuation continuation);
}
