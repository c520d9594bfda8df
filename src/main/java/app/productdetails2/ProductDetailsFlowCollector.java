/*
 * Wraps a FlagFlow as a Flow that, on each collect, puts the downstream collector inside a
 * SettingsFlow and collects the source through it. mode picks the wrapper's second constructor
 * argument: 0 gives 12, and every other value gives 13. The wrapped source is fixed at
 * construction and collected again on every collect call.
 */
package app.productdetails2;

import app.flags.FlagFlow;
import app.settings.SettingsFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductDetailsFlowCollector implements Flow {
    public final int mode;
    public final FlagFlow $this_unsafeTransform$inlined;

    public ProductDetailsFlowCollector(final FlagFlow $receiver, final int mode) {
        super();
        this.mode = mode;
        this.$this_unsafeTransform$inlined = $receiver;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                SettingsFlow settingsCollector = new SettingsFlow(collector, 12);
                Object result = this.$this_unsafeTransform$inlined.collect(settingsCollector, continuation);
                // A COROUTINE_SUSPENDED result is passed back so the caller suspends; a finished
                // collection is reported as Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            default:
                // Same steps as mode 0, with only the number handed to SettingsFlow changed.
                settingsCollector = new SettingsFlow(collector, 13);
                result = this.$this_unsafeTransform$inlined.collect(settingsCollector, continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }

                return Unit.INSTANCE;
        }
    }
}
