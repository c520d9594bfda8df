/*
 * Frame for CatalogRepository.loadCatalog across a suspension, keeping a CollectionId, a String, a
 * GameCategory and a boolean. invokeSuspend records the resume value, sets the label's sign bit
 * and calls loadCatalog again, passing this frame in place of fresh arguments.
 */
package app.collection4;

import app.collection3.CollectionId;

import game.category.GameCategory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceFetchContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public String L$1;
    public GameCategory L$2;
    public int label;
    public boolean Z$0;
    public Object result;
    public final CatalogRepository this$0;

    public SourceFetchContinuation(CatalogRepository catalogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCatalog(null, null, false, this);
    }
}
