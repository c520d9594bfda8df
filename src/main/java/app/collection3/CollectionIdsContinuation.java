/*
 * Resume object for CollectionRepository.deleteCollections. It keeps a Set in L$0 with the label
 * and the resumed value, and on resume re-enters deleteCollections with itself.
 */
package app.collection3;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionIdsContinuation extends ContinuationImpl {
    public Set L$0;
    public int label;
    public Object result;
    public final CollectionRepository this$0;

  public CollectionIdsContinuation(CollectionRepository paramCollectionRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCollectionRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so deleteCollections continues from label.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.deleteCollections(null, this);
  }
}
