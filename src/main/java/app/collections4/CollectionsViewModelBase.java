package app.collections4;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Abstract base that passes the component context straight to ErrorDialogs.
 */
public abstract class CollectionsViewModelBase extends DelegatingComponentContext {
    public CollectionsViewModelBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
