package app.onboarding;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

/**
 * Base class for screen view models. It only forwards the component context to ErrorDialogs.
 */
public abstract class ScreenViewModel extends ErrorDialogs {
    public ScreenViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
