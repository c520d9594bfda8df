package app.product;

import base.ErrorDialogs;

import component.ComponentContext;

/**
 * Adds nothing to ErrorDialogs; it only passes the context through.
 */
public abstract class ProductBase extends ErrorDialogs {

    public ProductBase(final ComponentContext componentContext) {
        super( componentContext);
    }
}
