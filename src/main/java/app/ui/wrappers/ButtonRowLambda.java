/*
 * Stores a fixed set of arguments for one of two option composables and replays them when called
 * with a composer and an int. The constructor captures an enabled flag, six zero-argument
 * callbacks, a modifier and a flags value. invoke(p1, p2) then calls
 * ScanOptionsSheets.ScanOptionsSheet for caseIndex 0 and
 * MultipleSelectOptionsBar.MultipleSelectOptionsDialog for any other value, and returns Unit
 * either way.
 */
package app.ui.wrappers;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import app.modifier.Modifier;

import app.collection5.MultipleSelectOptionsBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function0 onSixth;
    public final Modifier theme;
    /**
     * Passed on at each call with its lowest bit forced on, so a stored 4 is sent as
     * updateChangedFlags(5) and a stored 5 stays updateChangedFlags(5).
     */
    public final int flags;
    // Selects which composable invoke() forwards the stored arguments to.
    public final int caseIndex;

    /**
     * The callbacks keep their positional order, onFirst through onSixth, and reach the callee in
     * that same order.
     */
    public ButtonRowLambda(boolean z, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, Function0 onSixth, Modifier theme, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = z;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException; p2's own
        // value is not forwarded, only the stored flags.
        switch (this.caseIndex) {
            case 0:
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                ScanOptionsSheets.ScanOptionsSheet(this.enabled, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.theme, $composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Every caseIndex other than 0, including negative values, ends up here.
            default:
                Composer $composer2 = (Composer) p1;
                ((Number) p2).intValue();
                MultipleSelectOptionsBar.MultipleSelectOptionsDialog(this.enabled, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.theme, $composer2, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
