/*
 * Holds the arguments of a composable call so that the runtime can run it again. Mode 0 re-calls
 * DialogComponents.LabelButton, and the other mode re-calls SearchComposablesKt.VisibleSection.
 * Both branches cast the shared subject and payload slots back to the types their constructor
 * stored. They also forward the stored modifier, flag, changed and defaults values.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.ColumnScope;

import app.animation.AnimationHolder;
import app.layout.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart callback: runs the stored composable again with refreshed changed flags.
public final class ComposeArgsLambda implements Function2 {
    public final int mode;
    /**
     * Holds the label string in mode 0 and the ColumnScope in mode 1; payload likewise holds the
     * click callback or the AnimationHolder, and invoke must cast each back to the same type.
     */
    public final Object subject;
    public final boolean flag;
    public final Object payload;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposeArgsLambda(ColumnScope scope, boolean flag, AnimationHolder animationHolder, Modifier modifier, int changed, int defaults) {
        this.mode = 1;
        this.subject = scope;
        this.flag = flag;
        this.payload = animationHolder;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeArgsLambda(String label, Function0 onClick, Modifier modifier, boolean flag, int changed, int defaults) {
        this.mode = 0;
        this.subject = label;
        this.payload = onClick;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                String label = (String) this.subject;
                Function0 onClick = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                // Both branches set the lowest bit of the stored changed bits before
                // updateChangedFlags: for example, 6 becomes 7 and 7 stays 7. The changedArg from
                // the runtime is not consulted, and defaults is forwarded as stored.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                DialogComponents.LabelButton(label, onClick, this.modifier, this.flag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                ColumnScope scope = (ColumnScope) this.subject;
                AnimationHolder holder = (AnimationHolder) this.payload;
                Composer composer = (Composer) composerArg;
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                SearchComposablesKt.VisibleSection(scope, this.flag, holder, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
