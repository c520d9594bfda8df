package app.product;

import app.navigation.DelegatingComponentContext;

import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to DelegatingComponentContext; it only passes the context through.
 */
public abstract class ProductBase extends DelegatingComponentContext {

    public ProductBase(final ComponentContext componentContext) {
        super( componentContext);
    }
}
