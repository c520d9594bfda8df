/*
 * Replays one ImportForm call with a fixed set of arguments. It stores every style, flag, text,
 * callback and modifier given to the constructor. When invoked with a composer, it calls
 * ImportScreenKt.ImportForm again with exactly those values, so the form can be recomposed without
 * its caller rebuilding the arguments. The second invoke argument is ignored, and the result is
 * always Unit.
 */
package app.createimport;

import app.runtime.ComposeScope;
import app.runtime.ComposerUtils;
import app.state.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class ScreenContent implements Function2 {
    public final ScreenState titleStyle;
    public final ScreenState subtitleStyle;
    public final ScreenState bodyStyle;
    public final ScreenState captionStyle;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final CollectionIdSource categoryCache;
    public final String title;
    public final String subtitle;
    public final String body;
    public final String caption;
    public final String footer;
    public final Function1 onImport;
    public final Function0 onNavigateUp;
    public final Function0 onNavigateToNext;
    public final Modifier modifier;
    /**
     * Kept only to derive the defaults mask passed on each call.
     */
    public final int hints;

    public ScreenContent(ScreenState titleStyle, ScreenState subtitleStyle, ScreenState bodyStyle, ScreenState captionStyle, boolean enabled, boolean selected, boolean loading, CollectionIdSource categoryCache, String title, String subtitle, String body, String caption, String footer, Function1 onImport, Function0 onNavigateUp, Function0 onNavigateToNext, Modifier modifier, int i, int hints) {
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.bodyStyle = bodyStyle;
        this.captionStyle = captionStyle;
        this.enabled = enabled;
        this.selected = selected;
        this.loading = loading;
        this.categoryCache = categoryCache;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.caption = caption;
        this.footer = footer;
        this.onImport = onImport;
        this.onNavigateUp = onNavigateUp;
        this.onNavigateToNext = onNavigateToNext;
        this.modifier = modifier;
        this.hints = hints;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        ComposeScope scope = (ComposeScope) composer;
        // updateFlags(1) becomes the changed mask and updateFlags(hints) the defaults mask. Both
        // are recomputed on every invoke rather than stored, and the composer cast assumes the
        // first argument is a ComposeScope.
        int changedFlags = ComposerUtils.updateFlags(1);
        int defaultFlags = ComposerUtils.updateFlags(hints);
        ImportScreenKt.ImportForm(titleStyle, subtitleStyle, bodyStyle, captionStyle, enabled, selected, loading, categoryCache, title, subtitle, body, caption, footer, onImport, onNavigateUp, onNavigateToNext, modifier, scope, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
