/*
 * A Flow that wraps the downstream collector in a StateMapper bound to the view model and collects
 * the upstream MutableStateFlow into it. switchId picks the StateMapper mode. collect ends with
 * Unit, or hands back the suspension marker.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineintrinsics.CoroutineSingletons;
import flows.Flow;
import flows.FlowCollector;
import flows.MutableStateFlow;

import kotlin.Unit;

public final class FlowCollectorWrapper implements Flow {
    public final int switchId;
    public final Flow upstream;
    public final CollectionProductsComponent viewModel;

    public FlowCollectorWrapper(MutableStateFlow upstream, CollectionProductsComponent collectionViewModel2, int switchId) {
        this.switchId = switchId;
        this.upstream = upstream;
        this.viewModel = collectionViewModel2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // switchId 0 gives a StateMapper with mode 0. Every other value, for example 1 or 7, gives
        // mode 1.
        switch (switchId) {
            case 0: {
                StateMapper stateMapper = new StateMapper(collector, viewModel, 0);
                Object outcome = upstream.collect(stateMapper, continuation);
                // Any outcome other than COROUTINE_SUSPENDED becomes Unit. The marker itself is
                // passed back so the caller suspends as well.
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
            default: {
                StateMapper stateMapper = new StateMapper(collector, viewModel, 1);
                Object outcome = upstream.collect(stateMapper, continuation);
                return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
            }
        }
    }
}
