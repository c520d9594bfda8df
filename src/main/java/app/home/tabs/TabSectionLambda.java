/*
 * Composable callback that calls one of two functions with a captured index, item list, Function1
 * callback and Modifier. The constructor used decides the target. The constructor taking index
 * first selects ProductCarousel; the one taking the list first selects TabContentPanel.
 */
package app.home.tabs;

import L0.Composer;
import Z0.Modifier;
import app.collection5.ProductComposablesKt;
import app.lists.CollectionItemList;
import com.lannotec.lannotec.main.MainTabComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabSectionLambda implements Function2 {
    public final int which;
    public final int index;
    public final CollectionItemList items;
    public final Function1 callback;
    public final Modifier modifier;

    /**
     * Sets which to 1, so invoke goes to the ProductCarousel branch.
     */
    public TabSectionLambda(int index, CollectionItemList items, Function1 callback, Modifier modifier, int changed) {
        this.which = 1;
        this.index = index;
        this.items = items;
        this.callback = callback;
        this.modifier = modifier;
    }

    /**
     * Sets which to 0, so invoke goes to the TabContentPanel branch.
     */
    public TabSectionLambda(CollectionItemList items, int index, Function1 callback, Modifier modifier, int changed) {
        this.which = 0;
        this.items = items;
        this.index = index;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.which) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Case 0 passes updateChangedFlags(1) and the default case passes 3505; neither
                // value depends on captured state.
                int flags = L0.j_2.updateChangedFlags(1);
                MainTabComposables.TabContentPanel(this.index, flags, composer, this.modifier, this.items, this.callback);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = L0.j_2.updateChangedFlags(3505);
                // ProductCarousel gets the same argument order as TabContentPanel: index, flags,
                // composer, modifier, items, callback.
                ProductComposablesKt.ProductCarousel(this.index, flags, composer2, this.modifier, this.items, this.callback);
                return Unit.INSTANCE;
            }
        }
    }
}
