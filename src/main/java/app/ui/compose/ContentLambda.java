/*
 * Replays SearchComposablesKt.ResultCountLabel with the two ints, the enabled flag and the
 * modifier captured at construction, and ignores the incoming changed word.
 */
package app.ui.compose;

import modifier.Modifier;
import app.runtime.Composer;
import runtime.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final boolean enabled;
    public final Modifier content;
    public final int primary;
    public final int secondary;

    public ContentLambda(int primary, int secondary, boolean enabled, Modifier content, int i) {
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are built from the constant 1 alone, so no flags from the original
        // call are carried into the replay.
        SearchComposablesKt.ResultCountLabel(this.primary, this.secondary, this.enabled, this.content, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
