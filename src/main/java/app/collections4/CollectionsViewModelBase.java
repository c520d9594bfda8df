package app.collections4;

import base.ErrorDialogs;

/**
 * Abstract base that passes the component context straight to ErrorDialogs.
 */
public abstract class CollectionsViewModelBase extends ErrorDialogs {
    public CollectionsViewModelBase(T3.d_2 componentContext) {
        super(componentContext);
    }
}
