/*
 * Abstract base that passes its component context up to the error-dialog superclass and adds
 * nothing else.
 */
package app.gamecategory;

import com.arkivanov.decompose.ComponentContext;

import dialogs.ErrorDialogs;

public abstract class BaseSessionHolder extends ErrorDialogs {
    public BaseSessionHolder(ComponentContext componentContext) {
        super(componentContext);
    }
}
