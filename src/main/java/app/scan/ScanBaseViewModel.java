package app.scan;

import app.component.ComponentContext;
import app.dialogs.ErrorDialogs;

/**
 * Abstract base that adds nothing beyond ErrorDialogs; subclasses must supply the
 * ComponentContext.
 */
public abstract class ScanBaseViewModel extends ErrorDialogs {
    public ScanBaseViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
