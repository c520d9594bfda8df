package app.productimage;

import app.dialogs.ErrorDialogs;

import app.context.ComponentContext;

/**
 * Abstract base that adds nothing to ErrorDialogs except the ComponentContext constructor.
 */
public abstract class BaseSheet extends ErrorDialogs {

    public BaseSheet(final ComponentContext c) {
        super(c);
    }
}
