package app.collections.deckcreate;

import app.component.ComponentContext;
import app.dialogs.ErrorDialogs;

/**
 * Adds nothing to ErrorDialogs; it only forwards the component context.
 */
public abstract class ViewModelBase extends ErrorDialogs {
    public ViewModelBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
