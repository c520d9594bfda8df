/*
 * Stores the arguments of one of two text field calls so invoke can repeat it: mode 0 re-calls
 * SearchComposablesKt.SearchTextField and mode 1 BasicTextFieldHost.render. Value, callback,
 * modifier, enabled, style, shape, colors, typography and line settings mean the same in both
 * modes. Extra, icon, palette and decoration hold mode-specific types that invoke casts back.
 * flagBits holds the changed bits in mode 0 but the defaults bits in mode 1, so the two branches
 * build their flags differently.
 */
package app.ui.compose;

import app.di2.FieldTextStyle;
import app.fetch.IconContent;
import app.layout.Modifier;
import app.textfield.BasicTextFieldHost;
import app.textfield.InputFieldColors;
import app.textfield.TextFieldTypography;
import app.theme.ThemeColors;
import app.ui.TextFieldColorSet;
import app.ui.input.TextFieldShape;
import app.visual.ColorValue;
import app.visual.IconSlot;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import collections.persistent.ComposableLambda;

import com.lannotec.lannotec.core.TestTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback for the two text field composables; the mode picks which one runs.
public final class WrapperLambda implements Function2 {
    public final int mode;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    /**
     * Slot contents: extra is the TestTag in mode 0 and the trailing-change callback in mode 1.
     * Icon is an IconSlot or IconContent, palette is ThemeColors or ColorValue, and decoration is
     * a TextFieldColorSet or the content lambda.
     */
    public final Object extra;
    public final boolean enabled;
    public final FieldTextStyle textStyle;
    public final TextFieldShape shape;
    /**
     * Typed as Object, yet it holds InputFieldColors in both modes, as typography holds
     * TextFieldTypography, so both branches cast them the same way.
     */
    public final Object colors;
    public final Object typography;
    public final int maxLines;
    public final int minLines;
    public final boolean singleLine;
    public final Object icon;
    public final Object palette;
    public final Object decoration;
    /**
     * Receives changed from the mode 0 constructor and defaults from the mode 1 constructor.
     */
    public final int flagBits;

    public WrapperLambda(String value, Function1 onValueChange, Modifier modifier, TestTag testTag, boolean enabled, FieldTextStyle textStyle, TextFieldShape shape, InputFieldColors colors, TextFieldTypography typography, int maxLines, int minLines, boolean singleLine, IconSlot iconSlot, ThemeColors themeColors, TextFieldColorSet colorSet, int changed) {
        this.mode = 0;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.extra = testTag;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.shape = shape;
        this.colors = colors;
        this.typography = typography;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.icon = iconSlot;
        this.palette = themeColors;
        this.decoration = colorSet;
        this.flagBits = changed;
    }

    /**
     * Mode 1 takes singleLine before maxLines and minLines, matching the argument order of render
     * rather than that of SearchTextField.
     */
    public WrapperLambda(String value, Function1 onValueChange, Modifier modifier, boolean enabled, FieldTextStyle textStyle, InputFieldColors colors, TextFieldTypography typography, boolean singleLine, int maxLines, int minLines, TextFieldShape shape, Function1 onTrailingChange, IconContent iconContent, ColorValue colorValue, ComposableLambda content, int changed, int defaults) {
        this.mode = 1;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.colors = colors;
        this.typography = typography;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.shape = shape;
        this.extra = onTrailingChange;
        this.icon = iconContent;
        this.palette = colorValue;
        this.decoration = content;
        this.flagBits = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                TestTag testTag = (TestTag) this.extra;
                IconSlot iconSlot = (IconSlot) this.icon;
                ThemeColors themeColors = (ThemeColors) this.palette;
                TextFieldColorSet colorSet = (TextFieldColorSet) this.decoration;
                Composer composer = (Composer) composerArg;
                // Mode 0 ORs 1 into the stored changed bits before updateChangedFlags, so 8
                // becomes 9; changedArg is not read.
                int flags = ComposerUtils.updateChangedFlags(this.flagBits | 1);
                SearchComposablesKt.SearchTextField(this.value, this.onValueChange, this.modifier, testTag, this.enabled, this.textStyle, this.shape, (InputFieldColors) this.colors, (TextFieldTypography) this.typography, this.maxLines, this.minLines, this.singleLine, iconSlot, themeColors, colorSet, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onTrailingChange = (Function1) this.extra;
                IconContent iconContent = (IconContent) this.icon;
                ColorValue colorValue = (ColorValue) this.palette;
                ComposableLambda content = (ComposableLambda) this.decoration;
                Composer composer = (Composer) composerArg;
                // Mode 1 builds its flags from the constant 1 and forwards flagBits as render's
                // final int argument, where it carries the defaults bits given to the constructor.
                int flags = ComposerUtils.updateChangedFlags(1);
                BasicTextFieldHost.render(this.value, this.onValueChange, this.modifier, this.enabled, this.textStyle, (InputFieldColors) this.colors, (TextFieldTypography) this.typography, this.singleLine, this.maxLines, this.minLines, this.shape, onTrailingChange, iconContent, colorValue, content, composer, flags, this.flagBits);
                return Unit.INSTANCE;
            }
        }
    }
}
