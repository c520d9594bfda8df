package app.cache;

import component.ComponentContext;
import viewmodel.ErrorDialogs;

/**
 * Abstract base that only forwards the component context to ErrorDialogs.
 */
public abstract class SavedStateViewModel extends ErrorDialogs {
    public SavedStateViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
