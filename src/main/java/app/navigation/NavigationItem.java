/*
 * Abstract item whose subclasses map themselves to an ErrorDialogs presentation.
 */
package app.navigation;

import dialogs.ErrorDialogs;

public abstract class NavigationItem {
    public abstract ErrorDialogs toPresentation();
}
