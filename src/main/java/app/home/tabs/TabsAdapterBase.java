/*
 * Abstract ErrorDialogs subclass built from a ComponentContext. Subclasses define how a MainTab is
 * bound under a combined key and how it is selected.
 */
package app.home.tabs;

import dialogs.ErrorDialogs;
import com.arkivanov.decompose.ComponentContext;
import com.lannotec.lannotec.main.MainTab;

public abstract class TabsAdapterBase extends ErrorDialogs {
    public abstract void bindTab(MainTab tab, String combinedKey);

    public abstract void selectTab(MainTab tab);

    public TabsAdapterBase(ComponentContext componentContext) {
        super(componentContext);
    }
}
