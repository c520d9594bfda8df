package app.collection.select;

import com.arkivanov.decompose.ComponentContext;

import app.navigation.DelegatingComponentContext;

/**
 * Adds nothing; the component context goes straight to DelegatingComponentContext.
 */
public abstract class BaseSelectionViewModel extends DelegatingComponentContext {
    public BaseSelectionViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
