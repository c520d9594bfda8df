/*
 * An abstract base that only passes the ComponentContext on to ErrorDialogs and adds no behaviour
 * of its own.
 */
package app.collections.deckcreate;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class ViewModelBase extends ErrorDialogs {
    public ViewModelBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
