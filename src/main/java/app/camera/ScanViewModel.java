/*
 * Concrete scan view model that only passes its component context to the base class.
 */
package app.camera;

import com.arkivanov.decompose.ComponentContext;

public final class ScanViewModel extends BaseScanViewModel {
    public ScanViewModel(ComponentContext componentContext) {
        super(componentContext);
    }
}
