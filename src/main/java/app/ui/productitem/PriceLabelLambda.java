/*
 * Keeps the arguments of one ProductItemKt.ProductSummary call, including a nullable amount, a
 * float, a count, a tap callback and a modifier. It makes that call again with the composer passed
 * to invoke.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import Z0.t_2;
import app.collection3.ProductKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceLabelLambda implements Function2 {
    public final ProductKey price;
    public final ProductDescription priceSource;
    /**
     * Boxed, so a null amount is forwarded unchanged.
     */
    public final Double amount;
    public final float spacing;
    public final int count;
    public final Function0<Unit> onTap;
    public final t_2 modifier;
    public final int changedFlags;

    public PriceLabelLambda(ProductKey productKey, ProductDescription productDescription, Double d, float f, int i, Function0<Unit> function0, t_2 modifier, int i2) {
        this.price = productKey;
        this.priceSource = productDescription;
        this.amount = d;
        this.spacing = f;
        this.count = i;
        this.onTap = function0;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // The int given to invoke is ignored. The stored changedFlags, with its lowest bit forced
        // on, pass through j_2.E instead.
        int iUpdateChangedFlags = j_2.E(this.changedFlags | 1);
        ProductItemKt.ProductSummary(this.price, this.priceSource, this.amount, this.spacing, this.count, this.onTap, this.modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
