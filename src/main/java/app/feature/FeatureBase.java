package app.feature;

import app.navigation.DelegatingComponentContext;

import com.arkivanov.decompose.ComponentContext;

/**
 * Adds nothing to ErrorDialogs; it only passes the context through.
 */
public abstract class FeatureBase extends DelegatingComponentContext {

    public FeatureBase(final ComponentContext componentContext) {
        super( componentContext);
    }
}
