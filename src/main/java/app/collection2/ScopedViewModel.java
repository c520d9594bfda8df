package app.collection2;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * This abstract base only hands the component context to DelegatingComponentContext.
 */
public abstract class ScopedViewModel extends DelegatingComponentContext {
    public ScopedViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
