/*
 * Captures every argument of SearchComposablesKt.SearchBarContainer, including the
 * AuthChildComponent and border, so a composer can make that call later through Function2. The
 * composer passes itself and an Integer of change bits, which is unboxed but ignored.
 */
package app.ui.compose;

import app.compose.ButtonStyle;
import app.runtime.Composer;
import runtime.ComposerUtils;
import ui.Modifier;

import androidx.compose.foundation.F_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsComposeLambda implements Function2 {

    public final Function0 onClick;

    public final AuthChildComponent component;

    public final Modifier modifier;

    public final ButtonSize buttonSize;

    public final ButtonStyle buttonStyle;

    public final boolean enabled;

    public final String text;

    /**
     * Plain int forwarded between text and border, in the eighth argument position.
     */
    public final int count;

    public final F_2 border;

    public final Function2 leadingContent;

    public final Function2 trailingContent;

    /**
     * changed gets bit 1 ORed in before changedFlagsOf, changed1 is converted unmodified, and
     * defaults is forwarded raw as the target's final int.
     */
    public final int changed;

    public final int changed1;

    public final int defaults;

    public SettingsComposeLambda(Function0 function0, AuthChildComponent authChildComponent, Modifier modifier, ButtonSize buttonSize, ButtonStyle buttonStyle, boolean z, String str, int count, F_2 border, Function2 function2, Function2 function22, int i, int i2, int i3) {
        this.onClick = function0;
        this.component = authChildComponent;
        this.modifier = modifier;
        this.buttonSize = buttonSize;
        this.buttonStyle = buttonStyle;
        this.enabled = z;
        this.text = str;
        this.count = count;
        this.border = border;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer. obj2 must be a non-null Integer even though its value is not
        // used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iChangedFlagsOf = ComposerUtils.changedFlagsOf(this.changed | 1);
        // Arguments go out in the order they were captured. For example, a captured changed of 0
        // becomes 1 before conversion.
        SearchComposablesKt.SearchBarContainer(this.onClick, this.component, this.modifier, this.buttonSize, this.buttonStyle, this.enabled, this.text, this.count, this.border, this.leadingContent, this.trailingContent, composer, iChangedFlagsOf, ComposerUtils.changedFlagsOf(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
