/*
 * One class serves four button calls that each take a product id, an action callback and a
 * modifier. The kind value picks DeleteButton or OptionsButton from either ProductItemKt or
 * ProductItemKt3, and invoke makes the chosen call with the given composer.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import Z0.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    /**
     * Read on every invoke; no other field changes which button is called.
     */
    public final int kind;
    public final long productId;
    public final Function0<Unit> onAction;
    public final t_2 modifier;

    public DispatchLambda(long j, Function0<Unit> onAction, t_2 modifier, int i, int kind) {
        this.kind = kind;
        this.productId = j;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 call the ProductItemKt buttons with j_2.E(1). Kind 2 and any other value
        // call the ProductItemKt3 buttons with j_2.E(385), so an unexpected kind such as 7 ends in
        // ProductItemKt3.OptionsButton.
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = j_2.E(1);
                ProductItemKt.DeleteButton(this.productId, this.onAction, this.modifier, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = j_2.E(1);
                ProductItemKt.OptionsButton(this.productId, this.onAction, this.modifier, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                p_2 composer3 = (p_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = j_2.E(385);
                ProductItemKt3.DeleteButton(this.productId, this.onAction, this.modifier, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                p_2 composer4 = (p_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = j_2.E(385);
                ProductItemKt3.OptionsButton(this.productId, this.onAction, this.modifier, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
