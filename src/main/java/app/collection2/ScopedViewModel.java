package app.collection2;

import components.ComponentContext;
import dialogs.ErrorDialogs;

/**
 * This abstract base only hands the component context to ErrorDialogs.
 */
public abstract class ScopedViewModel extends ErrorDialogs {
    public ScopedViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
