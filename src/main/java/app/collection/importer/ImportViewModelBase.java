package app.collection.importer;

import com.arkivanov.decompose.ComponentContext;
import app.navigation.DelegatingComponentContext;

/**
 * Abstract base that only forwards the component host to DelegatingComponentContext.
 */
public abstract class ImportViewModelBase extends DelegatingComponentContext {
    public ImportViewModelBase(ComponentContext componentHost) {
        super(componentHost);
    }
}
