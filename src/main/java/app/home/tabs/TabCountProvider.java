/*
 * Supplies a page count from a TabsOwner. When id is 0 it reads pageCountSource; for any other id
 * it reads the value of pageCountState, unboxed to int.
 */
package app.home.tabs;

import app.pager.TabsOwner;
import kotlin.jvm.functions.Function0;

public final class TabCountProvider implements Function0 {
    public final int id;
    public final TabsOwner owner;

    public TabCountProvider(TabsOwner tabsOwner, int i) {
        this.id = i;
        this.owner = tabsOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.owner.pageCountSource.get();
            default:
                return ((Number) this.owner.pageCountState.getValue()).intValue();
        }
    }
}
