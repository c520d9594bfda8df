/*
 * Stores the arguments of one ProductItemKt2.ProductItemImage call. When invoked with a composer,
 * it makes that call again with them and returns Unit.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import Z0.t_2;
import app.collection5.ViewMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public final long color;
    public final String name;
    public final ViewMode state;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final t_2 modifier;
    public final int flags;

    public ActionButtonLambda(long j, String str, ViewMode viewMode, Function0<Unit> function0, Function0<Unit> function02, t_2 modifier, int i) {
        this.color = j;
        this.name = str;
        this.state = viewMode;
        this.onClick = function0;
        this.onLongClick = function02;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // The int handed to invoke is unboxed and dropped. Only the stored flags reach the call,
        // with their lowest bit forced on (for example 6 becomes 7) and passed through j_2.E.
        int iUpdateChangedFlags = j_2.E(this.flags | 1);
        ProductItemKt2.ProductItemImage(this.color, this.name, this.state, this.onClick, this.onLongClick, this.modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
