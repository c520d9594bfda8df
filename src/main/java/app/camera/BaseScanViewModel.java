package app.camera;

import com.arkivanov.decompose.ComponentContext;
import app.navigation.DelegatingComponentContext;

/**
 * Abstract base that only forwards the component context to DelegatingComponentContext.
 */
public abstract class BaseScanViewModel extends DelegatingComponentContext {
    public BaseScanViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
