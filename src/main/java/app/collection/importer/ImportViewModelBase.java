package app.collection.importer;

import app.component.ComponentHost;
import app.dialogs.ErrorDialogs;

/**
 * Abstract base that only forwards the component host to ErrorDialogs.
 */
public abstract class ImportViewModelBase extends ErrorDialogs {
    public ImportViewModelBase(ComponentHost componentHost) {
        super(componentHost);
    }
}
