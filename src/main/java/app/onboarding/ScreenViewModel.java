package app.onboarding;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Base class for screen view models. It only forwards the component context to DelegatingComponentContext.
 */
public abstract class ScreenViewModel extends DelegatingComponentContext {
    public ScreenViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
