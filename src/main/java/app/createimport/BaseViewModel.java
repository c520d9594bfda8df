package app.createimport;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to DelegatingComponentContext and only passes the context through.
 */
public abstract class BaseViewModel extends DelegatingComponentContext {

    public BaseViewModel(ComponentContext context) {
        super(context);
    }
}
