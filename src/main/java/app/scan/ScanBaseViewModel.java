package app.scan;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Abstract base that adds nothing beyond DelegatingComponentContext; subclasses must supply the
 * ComponentContext.
 */
public abstract class ScanBaseViewModel extends DelegatingComponentContext {
    public ScanBaseViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
