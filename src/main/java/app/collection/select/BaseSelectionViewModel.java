package app.collection.select;

import T3.d_2;

import app.common.ErrorDialogs;

/**
 * Adds nothing; the component context goes straight to ErrorDialogs.
 */
public abstract class BaseSelectionViewModel extends ErrorDialogs {
    public BaseSelectionViewModel(d_2 componentContext) {
        super(componentContext);
    }
}
