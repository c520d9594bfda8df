/*
 * Captures every argument of a text action button. Invoking it with a composer repeats the
 * SearchComposablesKt.TextActionButton call with the same title, click handler, modifier, enabled
 * and selected state, content description, container color, elevation, shape and defaults mask.
 * The change flags passed to invoke are unboxed and ignored; the flags stored at construction are
 * used instead, with the low bit set.
 */
package app.ui.compose;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import ui.Modifier;
import visibility.AnimatedVisibilityContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TcgButton implements Function2 {
    public final boolean $enabled;
    public final float $elevation;
    public final Function0 $onClick;
    public final String $title;
    public final AnimatedVisibilityContent $shape;
    /**
     * Change flags from the first call; invoke sets the low bit before passing them on.
     */
    public final int $$changed;
    /**
     * Defaults mask, forwarded to TextActionButton unchanged.
     */
    public final int $$default;
    public final long $containerColor;
    public final String $contentDescription;
    public final Modifier $modifier;
    public final boolean $selected;

    public TcgButton(String title, Function0 onClick, Modifier modifier, boolean enabled, String contentDescription, boolean selected, long containerColor, float elevation, AnimatedVisibilityContent shape, int changed, int defaults) {
        this.$title = title;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$contentDescription = contentDescription;
        this.$selected = selected;
        this.$containerColor = containerColor;
        this.$elevation = elevation;
        this.$shape = shape;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Number) rawChanged).intValue();
        // Setting the low bit here and again in the call gives the same value as setting it once;
        // the result then goes through updateChangedFlags.
        int changed = this.$$changed | 1;
        int defaults = this.$$default;
        SearchComposablesKt.TextActionButton(this.$title, this.$onClick, this.$modifier, this.$enabled, this.$contentDescription, this.$selected, this.$containerColor, this.$elevation, this.$shape, (Composer) rawComposer, ComposerUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
