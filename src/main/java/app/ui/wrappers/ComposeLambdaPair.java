/*
 * Captures arguments for one of two composables and replays them when called with a composer and
 * an int. The constructor taking ButtonSize, LabelStyle and a String sets caseIndex 1 and leads to
 * SearchComposablesKt.LabeledActionButton. The one taking four callbacks sets caseIndex 0 and
 * leads to MoreOptionsSheets.MoreOptionsMenu. Both paths pass the constant updateChangedFlags(1)
 * and return Unit.
 */
package app.ui.wrappers;

import app.modifier.Modifier;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import app.ui.LabelStyle;
import app.ui.compose.ButtonSize;
import app.ui.compose.SearchComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaPair implements Function2 {
    // Selects which composable invoke() forwards the stored arguments to.
    public final int caseIndex;
    public final Function0 onDismiss;
    public final Modifier theme;
    public final boolean enabled;
    /**
     * The three Object slots hold Function0 callbacks in case 0 but ButtonSize, LabelStyle and
     * String in case 1; invoke casts them according to caseIndex, so the slot types must match the
     * constructor used.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;

    /**
     * onDismiss and theme come first here because LabeledActionButton takes them ahead of enabled
     * and the three values.
     */
    public ComposeLambdaPair(Function0 onDismiss, Modifier theme, boolean enabled, ButtonSize firstValue, LabelStyle secondValue, String thirdValue, int changed) {
        this.caseIndex = 1;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.enabled = enabled;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * onDismiss becomes the second argument of MoreOptionsMenu, ahead of the three callbacks
     * stored in firstValue to thirdValue, and theme goes last.
     */
    public ComposeLambdaPair(boolean enabled, Function0 onDismiss, Function0 firstValue, Function0 secondValue, Function0 thirdValue, Modifier theme, int changed) {
        this.caseIndex = 0;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a Number; either wrong type throws ClassCastException
        // before the composable is called.
        switch (this.caseIndex) {
            case 0:
                Function0 items = (Function0) this.firstValue;
                Function0 renderEvents = (Function0) this.secondValue;
                Function0 renderAlerts = (Function0) this.thirdValue;
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                MoreOptionsSheets.MoreOptionsMenu(this.enabled, this.onDismiss, items, renderEvents, renderAlerts, this.theme, $composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached for caseIndex 1, the only other value a constructor sets.
            default:
                ButtonSize buttonSize = (ButtonSize) this.firstValue;
                LabelStyle labelStyle = (LabelStyle) this.secondValue;
                String labelText = (String) this.thirdValue;
                Composer $composer2 = (Composer) p1;
                ((Number) p2).intValue();
                SearchComposablesKt.LabeledActionButton(this.onDismiss, this.theme, this.enabled, buttonSize, labelStyle, labelText, $composer2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
