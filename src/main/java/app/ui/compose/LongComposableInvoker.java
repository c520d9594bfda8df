/*
 * Restarts SearchComposablesKt.RequiredLabel with a label, a boolean, a long value and a modifier
 * captured at construction.
 */
package app.ui.compose;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongComposableInvoker implements Function2 {
    public final String text;
    public final boolean enabled;
    public final long timeoutMillis;
    public final Modifier content;
    public final int changed;

    /**
     * measureTextStyle is kept in timeoutMillis and required in enabled; invoke passes them back
     * in the same order, so only the field names change.
     */
    public LongComposableInvoker(String label, boolean required, long measureTextStyle, Modifier modifier, int changed) {
        this.text = label;
        this.enabled = required;
        this.timeoutMillis = measureTextStyle;
        this.content = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        app.runtime.Composer it = (app.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is set on the captured mask, e.g. 8 becomes 9; the mask passed to invoke is not
        // used.
        int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
        SearchComposablesKt.RequiredLabel(text, enabled, timeoutMillis, content, (app.runtime.Composer) it, $force);
        return Unit.INSTANCE;
    }
}
