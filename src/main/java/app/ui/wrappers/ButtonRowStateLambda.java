/*
 * Holds the same eight arguments as ButtonRowLambda and replays them when called with a composer
 * and an int. invoke forwards them to ScanOptionsSheets.ScanOptionsMenu for caseIndex 0 or to
 * MultipleSelectOptionsBar.MultipleSelectOptions otherwise, and returns Unit. Unlike
 * ButtonRowLambda it keeps no flags field, so every call passes the constant
 * updateChangedFlags(1).
 */
package app.ui.wrappers;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import app.modifier.Modifier;

import app.collection5.MultipleSelectOptionsBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowStateLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function0 onSixth;
    public final Modifier theme;
    // Selects which composable invoke() forwards the stored arguments to.
    public final int caseIndex;

    /**
     * onFirst through onSixth are stored in order and passed to the callee in that same positional
     * order, followed by theme.
     */
    public ButtonRowStateLambda(boolean z, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, Function0 onSixth, Modifier theme, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = z;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // If p1 is not a Composer or p2 is not a Number, a ClassCastException is thrown before any
        // composable runs.
        switch (this.caseIndex) {
            case 0:
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                ScanOptionsSheets.ScanOptionsMenu(this.enabled, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.theme, $composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached for any caseIndex except 0.
            default:
                Composer $composer2 = (Composer) p1;
                ((Number) p2).intValue();
                MultipleSelectOptionsBar.MultipleSelectOptions(this.enabled, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.theme, $composer2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
