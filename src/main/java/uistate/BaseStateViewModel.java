package uistate;

import com.arkivanov.decompose.ComponentContext;
import app.navigation.DelegatingComponentContext;

/**
 * Abstract base that only passes the component context to ErrorDialogs.
 */
public abstract class BaseStateViewModel extends DelegatingComponentContext {
    public BaseStateViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
