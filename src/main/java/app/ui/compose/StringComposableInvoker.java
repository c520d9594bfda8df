/*
 * Restarts SearchComposablesKt.StatusIconLabel with captured text, modifier and a boolean,
 * forwarding the first mask with bit 0 set and the second unchanged.
 */
package app.ui.compose;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringComposableInvoker implements Function2 {
    public final String text;
    public final Modifier content;
    public final boolean enabled;
    public final int changed;
    public final int changed2;

    /**
     * isError is stored in the field named enabled and reaches StatusIconLabel as its third
     * argument.
     */
    public StringComposableInvoker(String text, Modifier modifier, boolean isError, int changed, int changed1) {
        this.text = text;
        this.content = modifier;
        this.enabled = isError;
        this.changed = changed;
        this.changed2 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        app.runtime.Composer it = (app.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // ORing in 1 sets bit 0, e.g. a captured 0 becomes 1; changed2 is forwarded as is.
        int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
        SearchComposablesKt.StatusIconLabel(text, content, enabled, (app.runtime.Composer) it, $force, changed2);
        return Unit.INSTANCE;
    }
}
