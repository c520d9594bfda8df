package app.scan;

import app.navigation.DelegatingComponentContext;

/**
 * Adds nothing to ErrorDialogs; it only passes the component context up.
 */
public abstract class BaseViewModel extends DelegatingComponentContext {
    public BaseViewModel(com.arkivanov.decompose.ComponentContext componentContext) {
        super(componentContext);
    }
}
