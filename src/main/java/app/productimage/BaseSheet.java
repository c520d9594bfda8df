package app.productimage;

import app.navigation.DelegatingComponentContext;

import com.arkivanov.decompose.ComponentContext;

/**
 * Abstract base that adds nothing to DelegatingComponentContext except the ComponentContext constructor.
 */
public abstract class BaseSheet extends DelegatingComponentContext {

    public BaseSheet(final ComponentContext c) {
        super(c);
    }
}
