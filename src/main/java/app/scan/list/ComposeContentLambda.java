/*
 * Two-argument callback that takes a Composer and dispatches on kind: kinds 1 to 3 render one item
 * of a slot-indexed content list, while kind 0 and every kind outside 0 to 3 re-invoke a fixed
 * composable with a changed value derived from index. The single target object is cast to whatever
 * type the chosen kind expects, so kind and target must be constructed as a matching pair.
 */
package app.scan.list;

import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.util.OptionPickerKt;

import kotlin.Unit;

// kind picks which composable or lazy item content this lambda re-invokes
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Used as a flags value in kind 0 and the default branch, but as an item index in kinds 1 to
     * 3.
     */
    public final int index;
    public final int kind;
    public final Object target;

    public ComposeContentLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                q_2 bottomSheet = (q_2) this.target;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                int E = L0.j_2.E(this.index | 1);
                BottomSheetKt.NavigationBarSpacer(bottomSheet, (Composer) composer, E);
                return Unit.INSTANCE;
            case 1:
                k0.i $this$SubcomposeLayout = (k0.i) this.target;
                Composer $composer = (Composer) p1;
                int changed1 = (Integer) p2;
                // S receives changed & 1 and whether the low two bits differ from 2; for changed =
                // 2 it gets 0 and false, for changed = 3 it gets 1 and true. When it returns false
                // the group is skipped instead of rendered.
                if (((ComposerImpl) $composer).S(changed1 & 1, (changed1 & 3) != 2)) {
                    // The item content receives index minus the entry's a, so index 7 in an entry
                    // whose a is 5 passes 2.
                    m0.i slotEntry = $this$SubcomposeLayout.b.c.h(this.index);
                    ((k0.f_2) slotEntry.c).c.invoke($this$SubcomposeLayout.c, Integer.valueOf(this.index - slotEntry.a), (Composer) $composer, 0);
                } else {
                    ((ComposerImpl) $composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                l0.g column = (l0.g) this.target;
                Composer $composer2 = (Composer) p1;
                int changed2 = (Integer) p2;
                if (((ComposerImpl) $composer2).S(changed2 & 1, (changed2 & 3) != 2)) {
                    m0.i slotEntry2 = column.b.d.h(this.index);
                    l0.e_2 item = (l0.e_2) slotEntry2.c;
                    // Unlike kinds 1 and 3, this item call passes 6 as its last argument instead
                    // of 0.
                    item.d.invoke(l0.h_2.a, Integer.valueOf(this.index - slotEntry2.a), (Composer) $composer2, 6);
                } else {
                    ((ComposerImpl) $composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                n0.t_2 lazyScope = (n0.t_2) this.target;
                Composer composer2 = (Composer) p1;
                int changed3 = (Integer) p2;
                if (((ComposerImpl) composer2).S(changed3 & 1, (changed3 & 3) != 2)) {
                    m0.i slotEntry3 = lazyScope.b.j().h(this.index);
                    n0.m_2 spec = (n0.m_2) slotEntry3.c;
                    spec.b.invoke(n0.w.a, Integer.valueOf(this.index - slotEntry3.a), (Composer) composer2, 0);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                String title = (String) this.target;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                OptionPickerKt.TitleText(title, composer3, L0.j_2.E(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
