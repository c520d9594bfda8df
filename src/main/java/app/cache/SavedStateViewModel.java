package app.cache;

import com.arkivanov.decompose.ComponentContext;
import app.navigation.DelegatingComponentContext;

/**
 * Abstract base that only forwards the component context to DelegatingComponentContext.
 */
public abstract class SavedStateViewModel extends DelegatingComponentContext {
    public SavedStateViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
