package app.scan;

import app.shared.SharedActions;

/**
 * Only joins ScanBaseViewModel with the SharedActions and ScanActions interfaces.
 */
public abstract class ScanComponentBase extends ScanBaseViewModel implements SharedActions, ScanActions {
    public ScanComponentBase(T3.d_2 componentContext) {
        super(componentContext);
    }
}
