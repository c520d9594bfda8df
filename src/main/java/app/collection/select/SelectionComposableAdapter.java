/*
 * Compose content lambda that draws one of two composables, each given the captured flag and the
 * value stored in colorScheme. callbackIndex 0 draws SelectCollectionsScreenKt.FilterToggle; any
 * other value draws ProductComposablesKt.ExpandableVisibility.
 */
package app.collection.select;

import app.collection5.ProductComposablesKt;

import com.lannotec.lannotec.collection.select.SelectCollectionsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionComposableAdapter implements Function2 {
    public final int callbackIndex;
    public final Z0.t_2 colorScheme;
    public final boolean isSelected;

    public SelectionComposableAdapter(boolean z, Z0.t_2 modifier, int i, int i2) {
        this.callbackIndex = i2;
        this.isSelected = z;
        this.colorScheme = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer;
        Object result;

        switch (this.callbackIndex) {
            case 0:
                composer = (L0.p_2)obj;
                ((Integer)obj2).intValue();

                // The last argument comes from a fixed constant on every call, not from the
                // incoming integer.
                SelectCollectionsScreenKt.FilterToggle(this.isSelected, this.colorScheme, composer, L0.j_2.E(49));
                result = Unit.INSTANCE;
                return result;
            // Any index other than 0 falls through to this branch.
            default:
                composer = (L0.p_2)obj;
                ((Integer)obj2).intValue();

                ProductComposablesKt.ExpandableVisibility(this.isSelected, this.colorScheme, composer, L0.j_2.E(1));
                result = Unit.INSTANCE;
                return result;
        }
    }
}
