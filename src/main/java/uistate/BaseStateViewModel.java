/*
 * Abstract base for state view models that passes its component context up to ErrorDialogs.
 */
package uistate;

import com.arkivanov.decompose.ComponentContext;
import dialogs.ErrorDialogs;

public abstract class BaseStateViewModel extends ErrorDialogs {
    public BaseStateViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
