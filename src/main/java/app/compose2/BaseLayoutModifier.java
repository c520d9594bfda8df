package app.compose2;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Passes the context straight to DelegatingComponentContext and adds no state.
 */
public abstract class BaseLayoutModifier extends DelegatingComponentContext {
    public BaseLayoutModifier(ComponentContext componentContext) {
        super(componentContext);
    }
}
