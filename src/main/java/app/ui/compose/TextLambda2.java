/*
 * Captures the arguments of DialogComponents.IconLabelButton so invoke can repeat that call with
 * the composer it is given.
 */
package app.ui.compose;

import app.layout.Modifier;
import app.painting.IconPainter;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

import com.lannotec.lannotec.core.TestTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart callback for the icon button composable.
public final class TextLambda2 implements Function2 {
    public final IconPainter icon;
    public final String label;
    public final Function0 onClick;
    public final TestTag testTag;
    public final Modifier modifier;
    /**
     * Kept as a raw long and forwarded unchanged.
     */
    public final long tint;
    public final boolean enabled;
    public final String description;
    public final int changed;
    public final int defaults;

    public TextLambda2(IconPainter icon, String label, Function0 onClick, TestTag testTag, Modifier modifier, long tint, boolean enabled, String description, int changed, int defaults) {
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.testTag = testTag;
        this.modifier = modifier;
        this.tint = tint;
        this.enabled = enabled;
        this.description = description;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Sets the lowest bit of the captured changed bits before updateChangedFlags, so 0 becomes
        // 1 and 1 stays 1; defaults is forwarded unchanged and changedArg is not read.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        DialogComponents.IconLabelButton(this.icon, this.label, this.onClick, this.testTag, this.modifier, this.tint, this.enabled, this.description, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
