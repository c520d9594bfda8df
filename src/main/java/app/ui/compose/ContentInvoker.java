/*
 * Captures every argument of SearchComposablesKt.TaggedBox so that invoke can repeat the call with
 * the same values and the composer the runtime supplies.
 */
package app.ui.compose;

import app.layout.ContentStyle;
import app.layout.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

import collections.persistent.ComposableLambda;

import com.lannotec.lannotec.core.TestTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart callback for the tagged content container.
public final class ContentInvoker implements Function2 {
    public final boolean visible;
    public final TestTag testTag;
    public final Modifier modifier;
    public final ContentStyle contentStyle;
    /**
     * The same ComposableLambda object that was passed in is handed to TaggedBox again on each
     * invoke.
     */
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public ContentInvoker(boolean visible, TestTag testTag, Modifier modifier, ContentStyle contentStyle, ComposableLambda content, int changed, int defaults) {
        this.visible = visible;
        this.testTag = testTag;
        this.modifier = modifier;
        this.contentStyle = contentStyle;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The captured changed bits are ORed with 1 before updateChangedFlags, so 4 becomes 5;
        // defaults goes through untouched and changedArg is not read.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        SearchComposablesKt.TaggedBox(this.visible, this.testTag, this.modifier, this.contentStyle, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
