package app.onboarding;

import T3.d_2;
import viewmodel.ErrorDialogs;

/**
 * Base class for screen view models. It only forwards the component context to ErrorDialogs.
 */
public abstract class ScreenViewModel extends ErrorDialogs {
    public ScreenViewModel(d_2 componentContext) {
        super(componentContext);
    }
}
