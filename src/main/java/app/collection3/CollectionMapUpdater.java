/*
 * Suspend lambda that stores a list under measurePolicyResult in the map held by
 * CollectionViewModel2.results. invoke makes a fresh instance with the list in L$0 and runs it
 * with Unit. A failed resume value is rethrown before any write.
 */
package app.collection3;

import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CollectionMapUpdater extends SuspendLambda implements Function2 {
    public Object L$0;
    public final CollectionViewModel2 this$0;
    public final MeasurePolicyResult measurePolicyResult;

    public CollectionMapUpdater(CollectionViewModel2 collectionViewModel2, MeasurePolicyResult measurePolicyResult, Continuation continuation) {
        super(2, continuation);
        this.this$0 = collectionViewModel2;
        this.measurePolicyResult = measurePolicyResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectionMapUpdater collectionMapUpdater = new CollectionMapUpdater(this.this$0, this.measurePolicyResult, continuation);
        collectionMapUpdater.L$0 = obj;
        return collectionMapUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((CollectionMapUpdater) create(obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = (List) this.L$0;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow results = this.this$0.results;
        Object object;
        Map map;
        // Copy-and-swap loop: it reads the current map, copies it and puts the list in the copy,
        // then retries if another writer changed results between the read and compareAndSet, so
        // concurrent updates to other keys are not lost.
        do {
            object = results.getValue();
            map = MapsKt.toMutableMap((Map) object);
            // An existing entry for the same key is replaced, not merged.
            map.put(this.measurePolicyResult, list);
        } while (!results.compareAndSet(object, map));
        return Unit.INSTANCE;
    }
}
