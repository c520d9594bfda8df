package app.collections.deckcreate;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to DelegatingComponentContext; it only forwards the component context.
 */
public abstract class ViewModelBase extends DelegatingComponentContext {
    public ViewModelBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
