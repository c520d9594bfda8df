package app.scanner;

import app.base.ErrorDialogs;
import app.components.ComponentContext;

/**
 * Abstract base with no members of its own. It only forwards the component context to
 * ErrorDialogs.
 */
public abstract class ScanListBase extends ErrorDialogs {
    public ScanListBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
