/*
 * IconContent emits a container node whose modifier combines the caller's modifier with
 * DialogShape.DEFAULT, then places a single image from a drawable resource inside it, sized by
 * previewWidth. Preview calls IconContent with a fixed modifier and the flags value 6. Both run
 * their body only when a guard built from $changed passes and take the other branch otherwise. At
 * the end, when the composer returns a non-null object, each attaches a callback that carries its
 * own arguments.
 */
package app.compose2;

import A1.g;
import A1.i;

import app.scan.ScanPreviewContent;

import app.theme.DialogShape;

import L0.A0_2;
import L0.j_2;
import L0.p_2;
import L0.u_2;
import L0.v0_2;

import Z0.q_2;
import Z0.t_2;

import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.layout.x0_2;
import androidx.compose.foundation.y_2;

import app.util.ComposeIconResource;

import app.di4.ServiceDefinition;

import g1.D_2;

import y1.Q_2;

public abstract class IconPreview {
    /**
     * The width given to the image's size modifier inside IconContent.
     */
    public static final float previewWidth = 288;

    public static final void IconContent(t_2 _modifier, p_2 composer, int $changed) {
        t_2 applyModifierAndLayout;
        Q_2 columnMeasurePolicy;
        int compositeKeyHash;
        v0_2 currentCompositionLocalMap;
        t_2 materializedModifier;
        g composeNodeFactory;
        t_2 sizedModifier;
        final t_2 modifier = _modifier;
        u_2 composerImpl = (u_2) composer;
        composerImpl.d0(294010770);
        // ($changed & 3) != 2 is true unless the low two bits are exactly 2; for example, $changed
        // = 6 gives 6 & 3 = 2, so the second argument is false. The low bit is passed as the first
        // argument.
        if (composerImpl.S($changed & 1, ($changed & 3) != 2)) {
            applyModifierAndLayout = modifier.then(x0_2.c);
            t_2 boxModifier = y_2.f(
                applyModifierAndLayout,
                DialogShape.DEFAULT,
                D_2.b
            );
            columnMeasurePolicy = n_2.d(Z0.c_2.e, false);
            // The long in the composer's T field is folded to an int with Long.hashCode, which
            // XORs its high and low 32 bits, and is passed on with the other node values below.
            compositeKeyHash = Long.hashCode(composerImpl.T);
            currentCompositionLocalMap = composerImpl.m();
            materializedModifier = Z0.a_2.d(composerImpl, boxModifier);
            i.O.getClass();
            composeNodeFactory = A1.h_2.b;
            composerImpl.f0();
            // This S is a boolean field, not the S method used in the guard above. Its value
            // chooses between calling l with the node factory and calling p0.
            if (composerImpl.S) {
                composerImpl.l(composeNodeFactory);
            } else {
                composerImpl.p0();
            }
            // The measure policy, the composition-local map, the key hash and the materialized
            // modifier go to the same composer, each paired with its own A1.h_2 constant.
            j_2.B(composerImpl, columnMeasurePolicy, A1.h_2.f);
            j_2.B(composerImpl, currentCompositionLocalMap, A1.h_2.e);
            j_2.t(composerImpl, compositeKeyHash, A1.h_2.g_2);
            j_2.x(composerImpl, A1.h_2.h);
            j_2.B(composerImpl, materializedModifier, A1.h_2.d);
            sizedModifier = x0_2.j(q_2.a, previewWidth);
            y_2.c(
                ComposeIconResource.painter(
                        2131165484,
                        0,
                    composerImpl
                ),
                null,
                sizedModifier,
                null,
                y1.j_2.g,
                0.0F,
                null,
                composerImpl,
                25016,
                104
            );
            composerImpl.r(true);
        } else {
            composerImpl.V();
        }
        A0_2 $composer = composerImpl.t();
        if ($composer != null) {
            // Built from $changed, 11 and the same modifier, and attached only when the composer
            // returned a non-null object.
            $composer.d = new ScanPreviewContent($changed, 11, modifier);
        }
    }

    public static final void Preview(p_2 composer, int $changed) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.d0(220340763);
        // Unlike IconContent's guard, this test counts any nonzero flags, such as 1 or 2, as true.
        if (composerImpl.S($changed & 1, $changed != 0)) {
            // Passes flags 6, so IconContent's guard receives false as its second argument, since
            // 6 & 3 == 2.
            IconContent(x0_2.c, composerImpl, 6);
        } else {
            composerImpl.V();
        }
        A0_2 $composer = composerImpl.t();
        if ($composer != null) {
            $composer.d = new ServiceDefinition($changed);
        }
    }
}
