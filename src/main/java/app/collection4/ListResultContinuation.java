/*
 * Frame that lets CollectionSync.sync suspend and resume, holding a CollectionId, a
 * ScanListRepository and a List.
 */
package app.collection4;

import app.collection3.CollectionId;

import app.settings.ScanListRepository;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListResultContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public ScanListRepository L$1;
    public List L$2;
    public int label;
    public Object result;
    public final CollectionSync this$0;

    public ListResultContinuation(CollectionSync collectionSync, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = collectionSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object syncResult = this.this$0.sync(null, this);
        // The suspension marker goes back unchanged so the caller keeps waiting. Any other value
        // means sync has finished, and it is wrapped in kotlin.Result before being returned.
        if (syncResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return syncResult;
        }
        return new Result(syncResult);
    }
}
