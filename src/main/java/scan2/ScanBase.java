package scan2;

import component.ComponentContext;
import dialogs.ErrorDialogs;

/**
 * Adds nothing to ErrorDialogs; it only forwards the component context.
 */
public abstract class ScanBase extends ErrorDialogs {

    public ScanBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
