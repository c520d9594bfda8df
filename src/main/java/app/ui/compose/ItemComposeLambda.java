/*
 * Captures every argument of SearchComposablesKt.OptionalIconButton so that a composer can make
 * that call later through Function2. The composer passes itself and an Integer that is unboxed but
 * whose value is ignored.
 */
package app.ui.compose;

import app.compose.ButtonStyle;
import app.runtime.Composer;
import runtime.ComposerUtils;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemComposeLambda implements Function2 {

    public final Function0 onClick;

    public final Modifier modifier;

    public final boolean enabled;

    public final ButtonSize buttonSize;

    public final ButtonStyle buttonStyle;

    public final String text;

    /**
     * Plain int forwarded between text and label, in the seventh argument position.
     */
    public final int count;

    public final String label;

    public final Function2 leadingContent;

    public final Function2 trailingContent;

    /**
     * Three int words control the call. changed gets bit 1 ORed in before changedFlagsOf, changed1
     * goes through changedFlagsOf unmodified, and defaults is passed raw.
     */
    public final int changed;

    public final int changed1;

    public final int defaults;

    public ItemComposeLambda(Function0 function0, Modifier modifier, boolean z, ButtonSize buttonSize, ButtonStyle buttonStyle, String str, int count, String str2, Function2 function2, Function2 function22, int i, int i2, int i3) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.buttonSize = buttonSize;
        this.buttonStyle = buttonStyle;
        this.text = str;
        this.count = count;
        this.label = str2;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first change word gets bit 1; for example, a captured 2 becomes 3, while
        // changed1 is converted as is.
        int iChangedFlagsOf = ComposerUtils.changedFlagsOf(this.changed | 1);
        // Arguments go out in the same order they were captured, followed by the composer and the
        // three int words.
        SearchComposablesKt.OptionalIconButton(this.onClick, this.modifier, this.enabled, this.buttonSize, this.buttonStyle, this.text, this.count, this.label, this.leadingContent, this.trailingContent, composer, iChangedFlagsOf, ComposerUtils.changedFlagsOf(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
