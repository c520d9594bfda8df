/*
 * Adapts a one-argument callback into a no-argument action. The constructor fixes an integer case
 * and the callback, and each invoke passes that case's fixed value to the callback and returns
 * Unit.INSTANCE. Whatever the callback itself returns is discarded.
 */
package app.scan;

import analytics.events.AnalyticsEvents;
import app.bottomsheet.ExpandState;
import deck.DeckZone;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Function0 {
    /**
     * Chosen once at construction. Values 0 to 12 each have their own case. Thirteen or any other
     * value, negative ones included, falls to the default, which passes DeckZone.SIDEBOARD.
     */
    public final int classId;
    public final Function1 callback;

    public CallbackRunner(int i, Function1 function1) {
        this.classId = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several cases pass the same value: 4 and 5 both pass ExpandState.MINIMAL, 2, 7 and 10
        // all pass Boolean.FALSE, and 3, 8 and 11 all pass an empty string. The argument alone
        // therefore does not tell which case ran.
        switch (this.classId) {
            case 0:
                // Case 0 hands the callback null, so a callback built for this case must accept a
                // null argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 1:
                // Only case 1 logs an analytics option, and it does so before the callback runs,
                // so the event is recorded even if the callback throws.
                AnalyticsEvents.logSelectedOption("scanner settings");
                ScanSettingsDefault scanSettingsDefault = ScanSettingsDefault.INSTANCE;
                this.callback.invoke(scanSettingsDefault);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(ExpandState.MINIMAL);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(ExpandState.MINIMAL);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(DeckZone.MAINBOARD);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(DeckZone.SIDEBOARD);
                return Unit.INSTANCE;
        }
    }
}
