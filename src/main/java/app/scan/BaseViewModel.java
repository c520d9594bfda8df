package app.scan;

import app.base.ErrorDialogs;

/**
 * Adds nothing to ErrorDialogs; it only passes the component context up.
 */
public abstract class BaseViewModel extends ErrorDialogs {
    public BaseViewModel(T3.d_2 componentContext) {
        super(componentContext);
    }
}
