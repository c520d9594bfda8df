/*
 * Abstract base for scan view models that passes its component context up to ErrorDialogs.
 */
package app.camera;

import com.arkivanov.decompose.ComponentContext;
import dialogs.ErrorDialogs;

public abstract class BaseScanViewModel extends ErrorDialogs {
    public BaseScanViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
