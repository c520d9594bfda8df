/*
 * Abstract base that only forwards the Decompose ComponentContext to ErrorDialogs and adds no
 * state or behavior of its own.
 */
package app.cache;

import com.arkivanov.decompose.ComponentContext;
import dialogs.ErrorDialogs;

public abstract class SavedStateViewModel extends ErrorDialogs {
    public SavedStateViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
