package app.createimport;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to ErrorDialogs and only passes the context through.
 */
public abstract class BaseViewModel extends ErrorDialogs {

    public BaseViewModel(ComponentContext context) {
        super(context);
    }
}
