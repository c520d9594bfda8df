/*
 * Builds deferred log text about view mode changes, with the variant choosing among three
 * wordings.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

import model.BaseModel;

public final class ViewModeLogMessage implements Function0 {
    public final int variant;
    public final BaseModel viewMode;

    public ViewModeLogMessage(BaseModel baseModel, int variant) {
        this.variant = variant;
        this.viewMode = baseModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "User wants to switch view mode to " + this.viewMode;
            case 1:
                return "User wants to change current view mode to " + this.viewMode;
            // Every variant other than 0 and 1 gives the preferred view mode wording.
            default:
                return "Setting products preferred view mode to " + this.viewMode;
        }
    }
}
