package app.navigation;

/**
 * Each subclass maps itself to an ErrorDialogs value for display.
 */
public abstract class NavigationItem {
    public abstract DelegatingComponentContext toPresentation();
}
