/*
 * Builds a log line about the scan prompting option lazily. Kind 0 gives the "User wants to set"
 * text and any other kind gives the "Setting" text; both end with the option's string form.
 */
package scan2;

import app.settings2.PriorityOption;

import kotlin.jvm.functions.Function0;

public final class ScanPromptMessage implements Function0 {

    public final int kind;

    public final PriorityOption option;

    public ScanPromptMessage(PriorityOption option, int kind) {
        this.kind = kind;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "User wants to set scan prompting to " + this.option;
            default:
                return "Setting scan prompting to " + this.option;
        }
    }
}
