/*
 * Carries CollectionsLoader.loadCollections across a suspension, keeping a CollectionId and a List
 * in its fields. invokeSuspend records the resume value, sets the label's top bit and reruns
 * loadCollections with this frame.
 */
package app.collection4;

import app.collection3.CollectionId;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemListContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public List L$1;
    public int label;
    public Object result;
    public final CollectionsLoader this$0;

    public ItemListContinuation(CollectionsLoader collectionsLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = collectionsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCollections(null, null, this);
    }
}
