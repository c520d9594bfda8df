/*
 * Flow that wraps an upstream Flow and, on collect, wraps the downstream collector in a
 * FilteringCollector bound to collectionId, then collects the upstream into it. caseIndex picks
 * the last FilteringCollector argument: 0 gives 2, 1 gives 3, and any other value gives 4. The
 * same instance can be collected more than once, each time with a new FilteringCollector.
 */
package app.collection3;

import app.collection.FilteringCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectionFlowCollector implements Flow {
    
    public final int caseIndex;
    public final Flow upstream;
    public final CollectionId collectionId;

    public CollectionFlowCollector(Object obj, CollectionId collectionId, int caseIndex) {
        this.caseIndex = caseIndex;
        // obj is cast to Flow here, so a non-Flow argument fails at construction with
        // ClassCastException.
        this.upstream = (Flow) obj;
        this.collectionId = collectionId;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                FilteringCollector filteringCollector2 = new FilteringCollector(collector, this.collectionId, 2);
                Object b = this.upstream.collect(filteringCollector2, continuation);
                // A suspended upstream collect passes COROUTINE_SUSPENDED back to the caller; any
                // other outcome is reported as Unit.
                return b == CoroutineSingletons.COROUTINE_SUSPENDED ? b : Unit.INSTANCE;
            case 1:
                FilteringCollector filteringCollector3 = new FilteringCollector(collector, this.collectionId, 3);
                Object b2 = this.upstream.collect(filteringCollector3, continuation);
                return b2 == CoroutineSingletons.COROUTINE_SUSPENDED ? b2 : Unit.INSTANCE;
            default:
                FilteringCollector filteringCollector4 = new FilteringCollector(collector, this.collectionId, 4);
                Object b3 = this.upstream.collect(filteringCollector4, continuation);
                return b3 == CoroutineSingletons.COROUTINE_SUSPENDED ? b3 : Unit.INSTANCE;
        }
    }
}
