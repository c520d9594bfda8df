package app.compose2;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

/**
 * Passes the context straight to ErrorDialogs and adds no state.
 */
public abstract class BaseLayoutModifier extends ErrorDialogs {
    public BaseLayoutModifier(ComponentContext componentContext) {
        super(componentContext);
    }
}
