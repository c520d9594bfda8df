/*
 * Abstract base that adds nothing to ErrorDialogs; its one constructor only passes the component
 * context up.
 */
package app.collection;

import com.arkivanov.decompose.ComponentContext;
import dialogs.ErrorDialogs;

public abstract class BaseAction extends ErrorDialogs {
    public BaseAction(ComponentContext component) {
        super(component);
    }
}
