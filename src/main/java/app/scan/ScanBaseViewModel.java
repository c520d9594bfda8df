/*
 * Abstract base that only forwards its ComponentContext to the ErrorDialogs constructor.
 */
package app.scan;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;

public abstract class ScanBaseViewModel extends ErrorDialogs {
    public ScanBaseViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
