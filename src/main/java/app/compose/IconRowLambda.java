/*
 * Picks, by switchId, one of fourteen fixed icon calls that all take their colors from the
 * TcgColors held by the object. Thirteen branches make a single H0.I_2.a call, and case 10 lays
 * out an icon followed by a text. Every branch first tests composerImpl.S(changed & 1, (changed &
 * 3) != 2) and calls V() when that test fails, so nothing is drawn on that path. The object is a
 * Kotlin Function2 that receives the composer and an Integer and returns Unit from every branch.
 */
package app.compose;

import H0.X1_2;

import L0.p_2;
import L0.u_2;
import L0.v0_2;

import Z0.q_2;
import Z0.t_2;

import androidx.compose.foundation.layout.s0_2;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.foundation.layout.x0_2;

import app.util.I_2;
import app.util.J_2;

import app.theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.TcgColors;

import app.theme.Spacing;

import ui.typography.BodyTextStyles;

public final class IconRowLambda implements Function2 {
    /**
     * Values 0 to 12 select their own case; any other value, negative ones included, falls to the
     * default case.
     */
    public final int switchId;
    /**
     * Read on every invoke, so each call uses the colors of the reference passed to the
     * constructor.
     */
    public final TcgColors colors;

    public IconRowLambda(TcgColors tcgColors, int i) {
        this.switchId = i;
        this.colors = tcgColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                // Only the low two bits of changed matter: 2 or 6 gives S(0, false), 3 or 7 gives
                // S(1, true), and 4 gives S(0, true); every other case uses the same test.
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Passes null as the second argument, with colorIconPrimary and the flag pair
                    // 56, 4; case 2 differs only in its first id.
                    H0.I_2.a(I_2.a(2131165343, 0, composerImpl), null, null, this.colors.colorIconPrimary, composerImpl, 56, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Cases 1 and 6 make exactly the same call, with the same ids, color and
                    // flags, so they must be edited together to keep drawing alike.
                    H0.I_2.a(I_2.a(2131165329, 0, composerImpl), J_2.h(composerImpl, 2131755098), null, this.colors.colorIconPrimary, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Uses the same first id as cases 1 and 6 but passes null as the second
                    // argument and 56 in place of 8.
                    H0.I_2.a(I_2.a(2131165329, 0, composerImpl), null, null, this.colors.colorIconPrimary, composerImpl, 56, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // One of only two cases that build a modifier through x0_2.j, here from
                    // Spacing.trailingIconSize, and the only one colored with colors.white; its
                    // flag pair is 392, 0.
                    H0.I_2.a(I_2.a(2131165343, 0, composerImpl), J_2.h(composerImpl, 2131755770), x0_2.j(q_2.a, Spacing.trailingIconSize), this.colors.white, composerImpl, 392, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Dimens.iconSpacing goes in the third of the four float slots of c_2.C, with
                    // 11 as the last argument; case 12 mirrors this with the first slot and 14.
                    H0.I_2.a(I_2.a(2131165359, 0, composerImpl), null, androidx.compose.foundation.layout.c_2.C(q_2.a, 0.0F, 0.0F, Dimens.iconSpacing, 0.0F, 11), this.colors.colorIconPrimary, composerImpl, 440, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Uses the same first id as the icon in case 10, but this case adds a second
                    // argument from J_2.h and passes colorIconPrimary where case 10 passes 0L.
                    H0.I_2.a(I_2.a(2131165461, 0, composerImpl), J_2.h(composerImpl, 2131755318), null, this.colors.colorIconPrimary, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    H0.I_2.a(I_2.a(2131165329, 0, composerImpl), J_2.h(composerImpl, 2131755098), null, this.colors.colorIconPrimary, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Shares its first id with cases 0 and 3 and adds a second argument from
                    // J_2.h.
                    H0.I_2.a(I_2.a(2131165343, 0, composerImpl), J_2.h(composerImpl, 2131755311), null, this.colors.colorIconPrimary, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    H0.I_2.a(I_2.a(2131165464, 0, composerImpl), J_2.h(composerImpl, 2131755215), null, this.colors.colorIconPrimary, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Cases 8 and 9 differ only in their two ids; their color and the flags 8, 4
                    // are the same.
                    H0.I_2.a(I_2.a(2131165428, 0, composerImpl), J_2.h(composerImpl, 2131755214), null, this.colors.colorIconPrimary, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.foundation.layout.b_2 arrangement = androidx.compose.foundation.layout.h_2.a;
                    // Built from h_2.g(Dimens.iconSpacing) and Z0.c_2.k with flag 54, before f0(),
                    // because the first B call below stores it.
                    t0_2 rowMeasurePolicy = s0_2.a(androidx.compose.foundation.layout.h_2.g(Dimens.iconSpacing), Z0.c_2.k, composerImpl, 54);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    v0_2 localMap = composerImpl.m();
                    t_2 materializedModifier = Z0.a_2.d(composerImpl, q_2.a);
                    A1.i.O.getClass();
                    A1.g nodeFactory = A1.h_2.b;
                    composerImpl.f0();
                    // This composerImpl.S is a field read, not the two-argument S method used in
                    // the guard at the top of this case; its value chooses between l(nodeFactory)
                    // and p0().
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.p0();
                    }
                    // Stores four values computed before f0(), each paired with its own A1.h_2
                    // member: the policy, the local map, the key hash through t, and the
                    // materialized modifier, with x applied to h between the last two.
                    L0.j_2.B(composerImpl, rowMeasurePolicy, A1.h_2.f);
                    L0.j_2.B(composerImpl, localMap, A1.h_2.e);
                    L0.j_2.t(composerImpl, compositeKeyHash, A1.h_2.g_2);
                    L0.j_2.x(composerImpl, A1.h_2.h);
                    L0.j_2.B(composerImpl, materializedModifier, A1.h_2.d);
                    // This icon passes 0L and the flags 56, 12 instead of a theme color.
                    H0.I_2.a(I_2.a(2131165461, 0, composerImpl), null, null, 0L, composerImpl, 56, 12);
                    // The text comes from J_2.h and is drawn with colorTextPrimary and
                    // BodyTextStyles.bodyMedium; the remaining slots get null, 0, 0L or false.
                    X1_2.b(J_2.h(composerImpl, 2131755793), null, this.colors.colorTextPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, BodyTextStyles.bodyMedium, composerImpl, 0, 12582912, 131066);
                    // Called once after the icon and text, mirroring the single f0() call before
                    // them; any new row content belongs between the two.
                    composerImpl.r(true);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Case 11 is the only branch that uses colorIconInverse.
                    H0.I_2.a(I_2.a(2131165344, 0, composerImpl), J_2.h(composerImpl, 2131755327), null, this.colors.colorIconInverse, composerImpl, 8, 4);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Dimens.iconStartPadding fills the first float slot of c_2.C, with 14 as the
                    // last argument, the mirror image of case 4.
                    H0.I_2.a(I_2.a(2131165327, 0, composerImpl), null, androidx.compose.foundation.layout.c_2.C(q_2.a, Dimens.iconStartPadding, 0.0F, 0.0F, 0.0F, 14), this.colors.colorIconPrimary, composerImpl, 440, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Handles every switchId above 12 or below 0; it builds its modifier from
                    // Spacing.gridIconSize through x0_2.j and is the only branch that uses
                    // colorGridIdentificationIcon.
                    H0.I_2.a(I_2.a(2131165358, 0, composerImpl), J_2.h(composerImpl, 2131755854), x0_2.j(q_2.a, Spacing.gridIconSize), this.colors.colorGridIdentificationIcon, composerImpl, 392, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
