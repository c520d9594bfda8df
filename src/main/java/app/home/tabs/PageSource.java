package app.home.tabs;

import app.navigation.DelegatingComponentContext;

/**
 * Its subclasses return a DelegatingComponentContext, the base type that TabsAdapterBase extends.
 */
public abstract class PageSource {
    public abstract DelegatingComponentContext createSource();
}
