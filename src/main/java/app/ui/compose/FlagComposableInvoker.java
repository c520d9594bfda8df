/*
 * Restarts DialogComponents.contentSheet with arguments captured at construction, forwarding the
 * first mask with bit 0 set and the second mask unchanged.
 */
package app.ui.compose;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import collections.persistent.ComposableLambda;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagComposableInvoker implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier content;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final ComposableLambda colors;
    public final int changed;
    public final int changed2;

    /**
     * Field names differ from parameter names: selected is stored in enabled, dismissible in
     * checked, dragHandle in selected and content in colors; invoke passes them in the same
     * positions, so contentSheet receives them in the constructor's order.
     */
    public FlagComposableInvoker(String str, Function0 onDismiss, Modifier modifier, boolean selected, boolean dismissible, boolean dragHandle, ComposableLambda content, int changed, int changed1) {
        this.text = str;
        this.onClick = onDismiss;
        this.content = modifier;
        this.enabled = selected;
        this.checked = dismissible;
        this.selected = dragHandle;
        this.colors = content;
        this.changed = changed;
        this.changed2 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        app.runtime.Composer it = (app.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // ORing in 1 sets bit 0, e.g. a captured 4 becomes 5; the incoming mask argument is
        // ignored.
        int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
        DialogComponents.contentSheet(text, onClick, content, enabled, checked, selected, colors, (app.runtime.Composer) it, $force, changed2);
        return Unit.INSTANCE;
    }
}
