/*
 * Holds four captured arguments and, when invoked with a Composer and an Integer, draws one of two
 * composables chosen by kind. Kind 0 calls AddManuallyButton and any other kind calls
 * PreferenceKeys.renderPreference, both with the same arguments in the same order.
 */
package app.scan;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.util.PreferenceKeys;
import layout.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalLambda implements Function2 {
    public final int kind;
    public final Modifier state;
    public final Function0 action;
    public final boolean enabled;
    public final int changed;

    /**
     * The Modifier-first parameter order fixes kind 1, the renderPreference branch. The other
     * constructor, with enabled first, fixes kind 0, so the constructor a caller picks decides the
     * branch.
     */
    public ConditionalLambda(Modifier state, Function0 action, boolean enabled, int changed) {
        this.kind = 1;
        this.state = state;
        this.action = action;
        this.enabled = enabled;
        this.changed = changed;
    }

    public ConditionalLambda(boolean enabled, Function0 action, Modifier state, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.action = action;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changedValue) {
        // value must be a Composer and changedValue an Integer, or these casts throw
        // ClassCastException. In both branches the lowest bit of changed is set before it goes
        // through updateChangedFlags.
        Composer composer = (Composer) value;
        int i = ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0:
                com.lannotec.lannotec.scan.ScanScreenContent.AddManuallyButton(ComposerUtils.updateChangedFlags(changed | 0x1), composer, state, action, enabled);
                return Unit.INSTANCE;
            default:
                PreferenceKeys.renderPreference(ComposerUtils.updateChangedFlags(changed | 0x1), composer, state, action, enabled);
                return Unit.INSTANCE;
        }
    }
}
