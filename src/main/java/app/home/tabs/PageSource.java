package app.home.tabs;

import app.dialogs.ErrorDialogs;

/**
 * Its subclasses return an ErrorDialogs, the base type that TabsAdapterBase extends.
 */
public abstract class PageSource {
    public abstract ErrorDialogs createSource();
}
