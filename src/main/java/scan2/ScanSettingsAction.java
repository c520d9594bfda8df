/*
 * Turns a two-argument call whose first argument is a Composer into a call to one of two screen
 * sections. Kind 0 calls PromptingSection and any other kind calls SensitivitySection. Both
 * receive owner, callback, settings, the composer and the captured flags after they pass through
 * updateChangedFlags.
 */
package scan2;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import ui.Modifier;

import com.lannotec.lannotec.settings.scan.ScannerVerificationLevelScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScanSettingsAction implements Function2 {

    public final Function1 callback;

    public final Modifier settings;

    public final ScanSettingsContent owner;

    public final int flags;
    public final int kind;

    public ScanSettingsAction(ScanSettingsContent scanSettingsContent, Function1 function1, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.owner = scanSettingsContent;
        this.callback = function1;
        this.settings = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int flags = this.flags;
        switch (kind) {
            case 0:
                // The low bit is set before the update, so flags 4 becomes 5 and flags 5 stays 5.
                // The same step is repeated in the other branch.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ScannerVerificationLevelScreenKt.PromptingSection(this.owner, this.callback, this.settings, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(flags | 1);
                ScannerVerificationLevelScreenKt.SensitivitySection(this.owner, this.callback, this.settings, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
