/*
 * An abstract base that forwards its ComponentContext to ErrorDialogs and adds nothing else.
 */
package app.collection2;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class ScopedViewModel extends ErrorDialogs {
    public ScopedViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
