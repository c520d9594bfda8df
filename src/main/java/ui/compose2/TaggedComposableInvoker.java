/*
 * Captures every argument of a ProductDialogKt.showVariantDialog call and repeats that call with
 * the stored values when invoked with a composer object and an Integer, always returning
 * Unit.INSTANCE. It mirrors ComposableInvoker but targets a different function and adds title,
 * visible, testTag and description.
 */
package ui.compose2;

import L0.j_2;
import L0.p_2;

import app.collection3.ProductVariants;

import content.AnimatedVisibilityContent;

import app.util.ProductDialogKt;

import com.lannotec.lannotec.core.TestTag;

import Z0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaggedComposableInvoker implements Function2 {
    public final String title;
    public final Object item;
    public final long id;
    public final ProductVariants productVariants;
    public final String label;
    public final int count;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final t_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final boolean visible;
    public final String subtitle;
    public final TestTag testTag;
    public final AnimatedVisibilityContent callback;
    public final String description;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Arguments are stored as given; callback sits after testTag here, whereas ComposableInvoker
     * takes it right after onClick, so positional call sites must match this order.
     */
    public TaggedComposableInvoker(String title, Object item, long id, ProductVariants productVariants, String label, int count, Function0 onClick, Function1 onValueChange, t_2 modifier, boolean enabled, boolean selected, boolean loading, boolean visible, String subtitle, TestTag testTag, AnimatedVisibilityContent callback, String description, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.title = title;
        this.item = item;
        this.id = id;
        this.productVariants = productVariants;
        this.label = label;
        this.count = count;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.visible = visible;
        this.subtitle = subtitle;
        this.testTag = testTag;
        this.callback = callback;
        this.description = description;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        // As in ComposableInvoker, the lowest bit of changed is set before j_2.E, so 0 becomes 1;
        // changed1 goes through without that bit.
        int updatedChanged = j_2.E(this.changed | 1);
        int updatedChanged1 = j_2.E(this.changed1);
        // The composer is passed after onDismiss, followed by the two recomputed words and the
        // stored defaults.
        ProductDialogKt.showVariantDialog(this.title, this.item, this.id, this.productVariants, this.label, this.count, this.onClick, this.onValueChange, this.modifier, this.enabled, this.selected, this.loading, this.visible, this.subtitle, this.testTag, this.callback, this.description, this.onDismiss, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}
