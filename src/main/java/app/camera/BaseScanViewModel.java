package app.camera;

import components.ComponentContext;
import dialogs.ErrorDialogs;

/**
 * Abstract base that only forwards the component context to ErrorDialogs.
 */
public abstract class BaseScanViewModel extends ErrorDialogs {
    public BaseScanViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
