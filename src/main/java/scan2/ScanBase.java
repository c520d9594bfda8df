package scan2;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to DelegatingComponentContext; it only forwards the component context.
 */
public abstract class ScanBase extends DelegatingComponentContext {

    public ScanBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
