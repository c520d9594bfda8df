/*
 * Composable callback that calls one of four UI functions, chosen by which, with its captured
 * arguments. Cases 0 to 2 pass count, value and a Modifier to TabLabel, QuantityText or
 * QuantityLabel. The default case passes value, count and a Function0 action to QuantityCell. The
 * Composer comes from the first argument; the second argument is unboxed as an Integer, but its
 * value is not used.
 */
package app.home.tabs;

import L0.Composer;
import Z0.Modifier;
import app.config.QuantitySelectorKt;
import app.ui.productitem.ProductItemKt;
import com.lannotec.lannotec.main.MainTabComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageLayoutLambda implements Function2 {
    public final int which;
    public final int count;
    public final long value;
    public final Object target;
    public final int changed;

    /**
     * This constructor always selects case 0 and stores the Modifier as target.
     */
    public PageLayoutLambda(int count, long value, Modifier modifier, int changed) {
        this.which = 0;
        this.count = count;
        this.value = value;
        this.target = modifier;
        this.changed = changed;
    }

    /**
     * The caller chooses which, and target must match the chosen case: a Modifier for cases 0 to
     * 2, otherwise a Function0. A mismatch makes the cast in invoke throw ClassCastException.
     */
    public PageLayoutLambda(long value, int count, Object target, int changed, int which) {
        this.which = which;
        this.value = value;
        this.count = count;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.which) {
            case 0: {
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each case builds flags the same way, from changed with bit 0 set. Example:
                // changed 6 becomes 7 before updateChangedFlags.
                int flags = L0.j_2.updateChangedFlags(this.changed | 1);
                MainTabComposables.TabLabel(this.count, flags, this.value, composer, modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = L0.j_2.updateChangedFlags(this.changed | 1);
                QuantitySelectorKt.QuantityText(this.count, flags, this.value, composer2, modifier);
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier2 = (Modifier) this.target;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = L0.j_2.updateChangedFlags(this.changed | 1);
                ProductItemKt.QuantityLabel(this.count, flags, this.value, composer3, modifier2);
                return Unit.INSTANCE;
            }
            default: {
                Function0 action = (Function0) this.target;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = L0.j_2.updateChangedFlags(this.changed | 1);
                // Argument order differs here: value comes before count, and flags is passed last.
                QuantitySelectorKt.QuantityCell(this.value, this.count, action, composer4, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
