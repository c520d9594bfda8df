/*
 * Abstract ErrorDialogs subclass whose constructor only hands its ComponentContext to the
 * superclass.
 */
package app.product;

import dialogs.ErrorDialogs;

import com.arkivanov.decompose.ComponentContext;

public abstract class ProductBase extends ErrorDialogs {

    public ProductBase(final ComponentContext componentContext) {
        super( componentContext);
    }
}
