package app.home.tabs;

import app.navigation.DelegatingComponentContext;
import com.arkivanov.decompose.ComponentContext;
import com.lannotec.lannotec.main.MainTab;

public abstract class TabsAdapterBase extends DelegatingComponentContext {
    public abstract void bindTab(MainTab tab, String combinedKey);

    public abstract void selectTab(MainTab tab);

    /**
     * componentContext is passed unchanged to the DelegatingComponentContext constructor.
     */
    public TabsAdapterBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
