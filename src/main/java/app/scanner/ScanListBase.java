package app.scanner;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Abstract base with no members of its own. It only forwards the component context to
 * DelegatingComponentContext.
 */
public abstract class ScanListBase extends DelegatingComponentContext {
    public ScanListBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
