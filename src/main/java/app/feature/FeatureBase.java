/*
 * Abstract ErrorDialogs subclass that only forwards its ComponentContext to the superclass
 * constructor.
 */
package app.feature;

import dialogs.ErrorDialogs;

import com.arkivanov.decompose.ComponentContext;

public abstract class FeatureBase extends ErrorDialogs {

    public FeatureBase(final ComponentContext componentContext) {
        super( componentContext);
    }
}
