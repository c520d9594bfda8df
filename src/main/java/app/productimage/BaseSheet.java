package app.productimage;

import dialogs.ErrorDialogEvent;
import dialogs.ErrorDialogs;

import com.arkivanov.decompose.ComponentContext;

/**
 * Abstract base that adds nothing to ErrorDialogs except the ComponentContext constructor.
 */
public abstract class BaseSheet extends ErrorDialogs {

    public BaseSheet(final ComponentContext c) {
        super(c);
    }

    /** Closes the root's overlay that shows this sheet. */
    public final void dismissOverlay() {
        setup(new ErrorDialogEvent(2, null));
    }
}
