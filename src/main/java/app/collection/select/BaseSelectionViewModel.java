/*
 * Abstract base for selection view models; it only passes the component context up to
 * ErrorDialogs.
 */
package app.collection.select;

import com.arkivanov.decompose.ComponentContext;

import dialogs.ErrorDialogs;

public abstract class BaseSelectionViewModel extends ErrorDialogs {
    public BaseSelectionViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
