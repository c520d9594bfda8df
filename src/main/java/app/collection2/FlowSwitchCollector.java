/*
 * A Flow over a FlowDispatcher that uses switchId to choose which wrapper sits between the
 * dispatcher and the downstream collector: a DispatchCollector for 0 and a SettingsMapper for any
 * other id. Both branches return Unit when collection finishes, or pass on the suspension marker.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineintrinsics.CoroutineSingletons;
import app.links.SettingsMapper;
import app.scan.FlowDispatcher;
import flows.Flow;
import flows.FlowCollector;

import kotlin.Unit;

public final class FlowSwitchCollector implements Flow {
    public final int switchId;
    public final FlowDispatcher upstream;

    public FlowSwitchCollector(FlowDispatcher flowDispatcher, int switchId) {
        this.switchId = switchId;
        this.upstream = flowDispatcher;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (switchId) {
            case 0: {
                DispatchCollector dispatchCollector = new DispatchCollector(collector, 9);
                Object outcome = upstream.collect(dispatchCollector, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            // Negative and large ids land here too, so only 0 reaches the DispatchCollector
            // branch.
            default: {
                SettingsMapper settingsMapper = new SettingsMapper(collector, 15);
                Object outcome = upstream.collect(settingsMapper, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
        }
    }
}
