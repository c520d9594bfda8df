/*
 * Saves a Map and the label while CollectionRepositoryImpl.syncMissingCardSets is suspended.
 * Because that method is static, invokeSuspend resumes it by passing the owning repository
 * explicitly, along with this frame.
 */
package app.collection4;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public Map L$0;
    public int label;
    public Object result;
    public final CollectionRepositoryImpl this$0;

    public MapContinuation(CollectionRepositoryImpl collectionRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = collectionRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CollectionRepositoryImpl.syncMissingCardSets(this.this$0, null, this);
    }
}
