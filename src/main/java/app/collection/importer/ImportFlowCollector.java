/*
 * DataFlow that collects an upstream flow through a receiver bound to the owning
 * CollectionImportComponent, with kind choosing the receiver; ImportFlowSupplier builds kind 0
 * over the debounced search query and kind 1 over uriState.
 */
package app.collection.importer;

import app.coroutines.Resumable;
import app.coroutines.state.SuspendSignal;
import app.flow.DataFlow;
import app.flow.FlowReceiver;
import app.paging.SuspendSwitch;

import kotlin.Unit;

public final class ImportFlowCollector implements DataFlow {
    public final int kind;
    public final DataFlow upstream;
    public final CollectionImportComponent owner;

    public ImportFlowCollector(DataFlow upstream, CollectionImportComponent collectionImportComponent, int i) {
        this.kind = i;
        this.upstream = upstream;
        this.owner = collectionImportComponent;
    }

    @Override
    public final Object collect(FlowReceiver receiver, Resumable resumable) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 wraps the downstream receiver in a SuspendSwitch tied to the owner.
                    SuspendSwitch suspendSwitch = new SuspendSwitch(receiver, this.owner, 10);
                    Object collected = this.upstream.collect(suspendSwitch, resumable);
                    // If upstream collection suspended, the suspension marker is passed up so the
                    // caller suspends too; otherwise collection has finished and Unit is returned.
                    return collected != SuspendSignal.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
                }
            default:
                {
                    // Any other kind uses ImportFlowCollector2 with the same receiver and owner.
                    ImportFlowCollector2 collector = new ImportFlowCollector2(receiver, this.owner, 2);
                    Object collected = this.upstream.collect(collector, resumable);
                    return collected != SuspendSignal.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
                }
        }
    }
}
