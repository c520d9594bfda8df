package app.home.tabs;

import app.dialogs.ErrorDialogs;

public abstract class TabsAdapterBase extends ErrorDialogs {
    public abstract void bindTab(ScreenConfig tab, String combinedKey);

    public abstract void selectTab(ScreenConfig tab);

    /**
     * componentContext is passed unchanged to the ErrorDialogs constructor.
     */
    public TabsAdapterBase(T3.d_2 componentContext) {
        super(componentContext);
    }
}
