package app.createimport;

import app.component.ComposeViewModel;
import app.context.ViewModelContext;

/**
 * Adds nothing to ComposeViewModel and only passes the context through.
 */
public abstract class BaseViewModel extends ComposeViewModel {

    public BaseViewModel(ViewModelContext context) {
        super(context);
    }
}
