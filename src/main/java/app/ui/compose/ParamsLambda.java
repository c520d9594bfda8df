/*
 * Captures the nineteen arguments of SearchComposablesKt.LabeledTextField plus four int flag
 * words, so the call can be replayed against a Composer. invoke reads and discards its int
 * argument, refreshes the flag words, and forwards every stored value in the same order the
 * constructor received them.
 */
package app.ui.compose;

import colors.ColorSet;
import app.ui.TextFieldColorSet;
import modifier.Modifier;
import app.runtime.Composer;
import runtime.ComposerUtils;
import shape.ShapeSpec;
import app.di2.TextStyle;
import textfield.FieldConfig;
import textfield.ScreenState;
import com.lannotec.lannotec.core.TestTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final Function2 action;
    public final ColorSet colors;
    public final boolean enabledFlag;
    public final Integer count;
    public final TextStyle icon;
    public final String label;
    public final TestTag tag;
    public final Modifier modifier;
    public final long offsetX;
    public final long offsetY;
    public final TextFieldColorSet typography;
    public final FieldConfig config;
    public final ScreenState style;
    public final ShapeSpec shape;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean active;
    public final boolean visibleFlag;
    /**
     * These are the four flag words of the captured call. On replay the first three pass through
     * updateChangedFlags and the fourth is forwarded as stored.
     */
    public final int flagsD;
    public final int flagsC;
    public final int flagsB;
    public final int flagsA;

    /**
     * Stores every argument unchanged. The parameter order here must mirror the argument order of
     * the call in invoke.
     */
    public ParamsLambda(ScreenState style, Modifier modifier, Integer count, TestTag tag, boolean active,
                        TextStyle icon, String title, String subtitle, String hint, Function2 action,
                        String label, ColorSet colors, FieldConfig config, boolean enabledFlag,
                        boolean visibleFlag, ShapeSpec shape, long offsetX, long offsetY,
                        TextFieldColorSet typography, int flagsA, int flagsB, int flagsC, int flagsD) {
        this.style = style;
        this.modifier = modifier;
        this.count = count;
        this.tag = tag;
        this.active = active;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.action = action;
        this.label = label;
        this.colors = colors;
        this.config = config;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.shape = shape;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.typography = typography;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first word gets bit 0 set. flagsB and flagsC are refreshed without it.
        int changedFlagsA = ComposerUtils.updateChangedFlags(this.flagsA | 1);
        int changedFlagsB = ComposerUtils.updateChangedFlags(this.flagsB);
        int changedFlagsC = ComposerUtils.updateChangedFlags(this.flagsC);
        // The argument order must match the callee exactly. Neighbouring parameters share types
        // (four Strings, three booleans and two longs), so a swap would still compile. flagsD goes
        // through untouched, after the three refreshed words.
        SearchComposablesKt.LabeledTextField(style, modifier, count, tag, active, icon, title, subtitle, hint, action, label, colors, config, enabledFlag, visibleFlag, shape, offsetX, offsetY, typography, composer, changedFlagsA, changedFlagsB, changedFlagsC, this.flagsD);
        return Unit.INSTANCE;
    }
}
