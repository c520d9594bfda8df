package app.productimage;

import dialogs.ErrorDialogs;

import com.arkivanov.decompose.ComponentContext;

/**
 * Abstract base that adds nothing to ErrorDialogs except the ComponentContext constructor.
 */
public abstract class BaseSheet extends ErrorDialogs {

    public BaseSheet(final ComponentContext c) {
        super(c);
    }
}
