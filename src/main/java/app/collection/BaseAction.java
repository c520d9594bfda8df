package app.collection;

import com.arkivanov.decompose.ComponentContext;
import app.navigation.DelegatingComponentContext;

/**
 * Adds nothing to DelegatingComponentContext; the ComponentContext is passed straight through.
 */
public abstract class BaseAction extends DelegatingComponentContext {
    public BaseAction(ComponentContext component) {
        super(component);
    }
}
