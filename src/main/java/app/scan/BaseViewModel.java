/*
 * Abstract base that passes its component context straight to ErrorDialogs.
 */
package app.scan;

import dialogs.ErrorDialogs;

public abstract class BaseViewModel extends ErrorDialogs {
    public BaseViewModel(com.arkivanov.decompose.ComponentContext componentContext) {
        super(componentContext);
    }
}
