/*
 * Captures every argument of a VariantSheet call and, when invoked with a composer object and an
 * Integer, repeats that call with the stored values, always returning Unit.INSTANCE; this lets the
 * same call be run again with identical inputs.
 */
package ui.compose2;

import L0.j_2;
import L0.p_2;

import app.collection3.ProductVariants;

import content.AnimatedVisibilityContent;

import Z0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Object item;
    public final long id;
    public final ProductVariants productVariants;
    public final String label;
    public final int count;
    public final Function0 onClick;
    public final AnimatedVisibilityContent callback;
    public final Function1 onValueChange;
    public final t_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final String subtitle;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Each reference is stored as given, without checks, so null callbacks or strings reach
     * VariantSheet unchanged.
     */
    public ComposableInvoker(Object item, long id, ProductVariants productVariants, String label, int count, Function0 onClick, AnimatedVisibilityContent callback, Function1 onValueChange, t_2 modifier, boolean enabled, boolean selected, boolean loading, String subtitle, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.item = item;
        this.id = id;
        this.productVariants = productVariants;
        this.label = label;
        this.count = count;
        this.onClick = onClick;
        this.callback = callback;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.subtitle = subtitle;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        // The lowest bit of changed is forced on before j_2.E, so for changed 6 the value passed
        // in is 7.
        int updatedChanged = j_2.E(this.changed | 1);
        int updatedChanged1 = j_2.E(this.changed1);
        // Arguments follow the stored field order, with the composer after onDismiss, then the two
        // recomputed words and defaults unchanged.
        VariantSheetKt.VariantSheet(this.item, this.id, this.productVariants, this.label, this.count, this.onClick, this.callback, this.onValueChange, this.modifier, this.enabled, this.selected, this.loading, this.subtitle, this.onDismiss, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}
