/*
 * Frame for CollectionSyncService.syncCollection while it is suspended, holding a CollectionId, a
 * ScanListRepository, a List and two Maps between steps. On resume it saves the result, marks the
 * label with Integer.MIN_VALUE and calls syncCollection again with this frame, so work continues
 * from the saved label.
 */
package app.collection4;

import app.collection3.CollectionId;

import app.settings.ScanListRepository;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListMapContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public ScanListRepository L$1;
    public List L$2;
    public Map L$3;
    public Map L$4;
    public Object result;
    public int label;
    public final CollectionSyncService this$0;

    public ListMapContinuation(CollectionSyncService collectionSyncService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = collectionSyncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncCollection(null, this);
    }
}
