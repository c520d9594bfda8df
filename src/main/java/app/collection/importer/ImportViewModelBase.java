/*
 * Abstract ErrorDialogs subclass whose only code passes the ComponentContext to the parent
 * constructor.
 */
package app.collection.importer;

import com.arkivanov.decompose.ComponentContext;
import dialogs.ErrorDialogs;

public abstract class ImportViewModelBase extends ErrorDialogs {
    public ImportViewModelBase(ComponentContext componentHost) {
        super(componentHost);
    }
}
