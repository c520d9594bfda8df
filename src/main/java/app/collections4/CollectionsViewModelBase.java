/*
 * Abstract layer over ErrorDialogs that adds nothing but forwarding the ComponentContext.
 */
package app.collections4;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class CollectionsViewModelBase extends ErrorDialogs {
    public CollectionsViewModelBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
