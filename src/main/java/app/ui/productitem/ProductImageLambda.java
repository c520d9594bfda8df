/*
 * Builds a box node holding a product image and ProductItemComponents.SelectionIndicator, both
 * keyed by the stored long value and view mode. The box node goes through composerImpl and
 * receives its measure policy, local map, hash and modifier before any child. The image call
 * d6.n_2.a gets label, a placeholder from I_2.a, a colour filter from the TcgColors secondary
 * surface colour, and a modifier carrying onPrimary and onSecondary. When S reports nothing to do,
 * only V() runs.
 */
package app.ui.productitem;

import L0.p_2;
import L0.u_2;
import L0.v0_2;
import androidx.compose.foundation.layout.x0_2;
import app.collection5.ViewMode;
import com.lannotec.lannotec.core.CommonTestTag;
import com.lannotec.lannotec.core.TestTagKt;
import app.util.I_2;
import app.theme.Dimens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.flow2.ClickModifiersKt;
import app.theme.TcgColors;
import y1.Q_2;

public final class ProductImageLambda implements Function2 {
    public final long tint;
    public final ViewMode selectionState;
    public final Function0<Unit> onPrimary;
    public final Function0<Unit> onSecondary;
    public final TcgColors style;
    public final String label;

    public ProductImageLambda(long j, ViewMode viewMode, Function0<Unit> function0, Function0<Unit> function02, TcgColors tcgColors, String str) {
        this.tint = j;
        this.selectionState = viewMode;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.style = tcgColors;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // Traced: flags 2 give 2 & 3 = 2, so z is false; flags 0, 1 or 3 make z true.
        boolean z = (iIntValue & 3) != 2;
        int i = iIntValue & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.S(i, z)) {
            Z0.j_2 alignment = Z0.c_2.a;
            Q_2 measurePolicy = androidx.compose.foundation.layout.n_2.d(alignment, false);
            // Computed before the node starts. t, and B with the A1.h_2 keys, store this hash, the
            // map from m() and the modifier from Z0.a_2.d on the node below.
            int iHashCode = Long.hashCode(composerImpl.T);
            v0_2 localMap = composerImpl.m();
            Z0.q_2 modifierCompanion = Z0.q_2.a;
            Z0.t_2 modifierMaterialize = Z0.a_2.d(composerImpl, modifierCompanion);
            A1.i.O.getClass();
            A1.g nodeFactory = A1.h_2.b;
            // Emit the box node that holds the image and the selection indicator
            composerImpl.f0();
            // composerImpl.S chooses between l(nodeFactory) and p0(). Either way, the setters that
            // follow run.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.p0();
            }
            L0.j_2.B(composerImpl, measurePolicy, A1.h_2.f);
            L0.j_2.B(composerImpl, localMap, A1.h_2.e);
            L0.j_2.t(composerImpl, iHashCode, A1.h_2.g_2);
            L0.j_2.x(composerImpl, A1.h_2.h);
            L0.j_2.B(composerImpl, modifierMaterialize, A1.h_2.d);
            long j = this.tint;
            // The test tag takes the stored long value, so each item's image tag depends on it.
            // The tagged modifier is wrapped by x0_2.c with 1.0f and then c_2.i with 0.71f.
            Z0.t_2 modifierWeight = androidx.compose.foundation.layout.c_2.i(x0_2.c(TestTagKt.testTag(modifierCompanion, new CommonTestTag.ProductItem.Button.Image(j)), 1.0f), 0.71f, false);
            ViewMode viewMode = this.selectionState;
            // applyAlpha gets false only for ViewMode.SELECTED and true for every other mode,
            // including a null mode.
            Z0.t_2 modifierApplyAlpha = ClickModifiersKt.applyAlpha(modifierWeight, viewMode != ViewMode.SELECTED);
            androidx.compose.foundation.layout.r_2 boxScope = androidx.compose.foundation.layout.r_2.a;
            // The image gets Z0.c_2.e as its box alignment. onPrimary and onSecondary are passed
            // to y_2.m along with the constant 239.
            Z0.t_2 modifierClickable = androidx.compose.foundation.y_2.m(boxScope.a(modifierApplyAlpha, Z0.c_2.e), false, this.onPrimary, this.onSecondary, 239);
            long j2 = this.style.colorBgSurfaceSecondary;
            g1.m_2 colorFilter = new g1.m_2(16, j2);
            // I_2.a with a fixed resource id supplies the value passed to d6.n_2.a as its fourth
            // argument.
            l1.b_2 placeholder = I_2.a(2131165502, 0, composerImpl);
            d6.n_2.a(this.label, null, modifierClickable, placeholder, null, null, y1.j_2.b, colorFilter, composerImpl, 32816, 27624);
            float padding;
            // The indicator uses the same long value and view mode as the image and the box
            // alignment Z0.c_2.a. It takes Dimens.spacingSmall as the first two padding values and
            // 0 for the other two.
            ProductItemComponents.SelectionIndicator(j, viewMode, androidx.compose.foundation.layout.c_2.C(d1.i.i(boxScope.a(modifierCompanion, alignment), 2, q0.e_2.a, 28), padding = Dimens.spacingSmall, padding, 0.0f, 0.0f, 12), composerImpl, 0);
            // r(true) comes after both children, matching the f0 that opened the box.
            composerImpl.r(true);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
