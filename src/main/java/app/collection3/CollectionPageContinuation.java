/*
 * Resume object for CollectionRepository.removeItem. It keeps a single String in L$0, the label
 * and the resumed value, and on resume calls removeItem again with itself.
 */
package app.collection3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionPageContinuation extends ContinuationImpl {
  public String L$0;
  
  public int label;
  
  public Object result;

  public final CollectionRepository this$0;
  
  public CollectionPageContinuation(CollectionRepository paramCollectionRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCollectionRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.removeItem(null, this);
  }
}
