/*
 * Stores the arguments of one ProductItem.ProductItemCard call and makes that call again with the
 * composer it is invoked with, returning Unit.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import Z0.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentBlockLambda implements Function2 {
    public final ProductItemGridState state;
    public final Function0<Unit> onClick;
    public final t_2 modifier;
    public final t_2 contentModifier;
    public final Function0<Unit> onDismiss;
    public final float weight;
    public final String label;

    public ContentBlockLambda(ProductItemGridState state, Function0<Unit> onClick, t_2 modifier, t_2 contentModifier, Function0<Unit> onDismiss, float weight, String label, int i) {
        this.state = state;
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.onDismiss = onDismiss;
        this.weight = weight;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // The constructor's trailing int is not kept and the int given to invoke is dropped, so
        // j_2.E always receives the constant 1 here.
        int iUpdateChangedFlags = j_2.E(1);
        ProductItem.ProductItemCard(this.state, this.onClick, this.modifier, this.contentModifier, this.onDismiss, this.weight, this.label, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
