/*
 * Composable item content that draws the same skeleton for every index: a tall placeholder, a gap,
 * then a column of three shorter placeholders. invoke first folds the item scope and the index
 * into the dirty bits. It then either emits two nested layout nodes or calls V() when
 * composerImpl.S rejects the work. Each node's state is written through the composer in a fixed
 * order.
 */
package app.product;

import L0.u_2;
import L0.v0_2;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.x0_2;

import app.collection.ui.ComponentsKt;

import app.theme.Dimens;

import java.util.List;

import kotlin.Unit;

import collection.service.ComposerHelper;

import app.theme.DialogColors;

/**
 * Draws the loading placeholder shown for one item of a lazy list.
 */
public final class ProductListContent implements Sc.d_2 {

    /**
     * Read by index in invoke, so the index passed in must be within its bounds.
     */
    public final List<Integer> items;

    public ProductListContent(final List<Integer> items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        l0.h_2 cardListItem = (l0.h_2) obj;
        int index = ((Number) obj2).intValue();
        L0.p_2 composer = (L0.p_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 0x6 of changed belong to the first argument. When both are clear, they are filled
        // with 4 or 2 depending on composer.g(cardListItem).
        if ((changed & 6) == 0) {
            dirty = (((u_2) composer).g(cardListItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x30 do the same for the index, filled with 32 or 16 by composer.e(index).
        if ((changed & 0x30) == 0) {
            dirty |= ((u_2) composer).e(index) ? 32 : 16;
        }
        // This is false only when dirty has bits 0x80, 0x10 and 0x02 set and bit 0x01 clear. With
        // changed 0 and both checks false, dirty is 2 | 16 = 18, and 18 & 0x93 is 18, not 146, so
        // it is true.
        boolean parametersChanged = (dirty & 0x93) != 146;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.S(dirty & 1, parametersChanged)) {
            ((Number) this.items.get(index)).intValue();
            composerImpl.b0(-1841035805);
            androidx.compose.foundation.layout.d_2 verticalArrangementTop = androidx.compose.foundation.layout.h_2.c;
            Z0.h_2 horizontalAlignmentStart = Z0.c_2.m;
            v_2 measurePolicy = androidx.compose.foundation.layout.t_2.a(verticalArrangementTop, horizontalAlignmentStart, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            v0_2 localMap = composerImpl.m();
            Z0.q_2 modifierCompanion = Z0.q_2.a;
            Z0.t_2 modifier = Z0.a_2.d(composerImpl, modifierCompanion);
            A1.g createNode = A1.h_2.b;
            // Each node starts with f0, then branches on field S: l(createNode) on one path, p0()
            // on the other. The setters after it run on both paths.
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(createNode);
            } else {
                composerImpl.p0();
            }
            // Each node's setters go in this order: measure policy, local map, key hash, reusable
            // step, modifier.
            A1.f_2 setMeasurePolicy = A1.h_2.f;
            L0.j_2.B(composerImpl, measurePolicy, setMeasurePolicy);
            A1.f_2 setLocals = A1.h_2.e;
            L0.j_2.B(composerImpl, localMap, setLocals);
            A1.f_2 setKeyHash = A1.h_2.g_2;
            L0.j_2.t(composerImpl, Integer.valueOf(keyHash), setKeyHash);
            A1.e_2 applyReusable = A1.h_2.h;
            L0.j_2.x(composerImpl, applyReusable);
            A1.f_2 setModifier = A1.h_2.d;
            L0.j_2.B(composerImpl, modifier, setModifier);
            // Only this first placeholder passes an explicit color and flags 54, 0. The three
            // below pass null with 6, 2.
            ComponentsKt.ShimmerPlaceholder(x0_2.c(x0_2.d(modifierCompanion, 200), 1.0f), DialogColors.PLACEHOLDER_COLOR, composerImpl, 54, 0);
            androidx.compose.foundation.layout.c_2.g(composerImpl, x0_2.d(modifierCompanion, Dimens.PADDING));
            // The inner node spaces its children by Dimens.ITEM_SPACING and reuses the outer start
            // alignment.
            v_2 measurePolicy2 = androidx.compose.foundation.layout.t_2.a(androidx.compose.foundation.layout.h_2.g(Dimens.ITEM_SPACING), horizontalAlignmentStart, composerImpl, 6);
            int keyHash2 = Long.hashCode(composerImpl.T);
            v0_2 localMap2 = composerImpl.m();
            Z0.t_2 modifier2 = Z0.a_2.d(composerImpl, modifierCompanion);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(createNode);
            } else {
                composerImpl.p0();
            }
            L0.j_2.B(composerImpl, measurePolicy2, setMeasurePolicy);
            L0.j_2.B(composerImpl, localMap2, setLocals);
            // ComposerHelper.updateKeyHash stands in for the separate key-hash and reusable calls
            // the outer node makes, and stays between locals and modifier.
            ComposerHelper.updateKeyHash(keyHash2, composerImpl, setKeyHash, composerImpl, applyReusable);
            L0.j_2.B(composerImpl, modifier2, setModifier);
            ComponentsKt.ShimmerPlaceholder(x0_2.c(x0_2.d(modifierCompanion, 20), 0.5f), null, composerImpl, 6, 2);
            // Two of the three rows share this 16, while the first uses 20.
            float placeholderHeight = 16;
            ComponentsKt.ShimmerPlaceholder(x0_2.c(x0_2.d(modifierCompanion, placeholderHeight), 0.5f), null, composerImpl, 6, 2);
            ComponentsKt.ShimmerPlaceholder(x0_2.c(x0_2.d(modifierCompanion, placeholderHeight), 0.75f), null, composerImpl, 6, 2);
            // The method calls f0 twice, matched by two r(true), and b0 once, matched by one
            // r(false). Changes to the children must keep these counts equal.
            composerImpl.r(true);
            composerImpl.r(true);
            composerImpl.r(false);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
