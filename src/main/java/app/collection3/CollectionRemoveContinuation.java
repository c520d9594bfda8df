/*
 * Resume object for CollectionRepository.duplicateCollection. It keeps a CollectionId and a String
 * across suspensions, with the label and the resumed value.
 */
package app.collection3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionRemoveContinuation extends ContinuationImpl {
  public CollectionId L$0;
  
  public String L$1;
  
  public int label;
  
  public Object result;

  public final CollectionRepository this$0;
  
  public CollectionRemoveContinuation(CollectionRepository paramCollectionRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCollectionRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so duplicateCollection continues from label.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.duplicateCollection(null, null, this);
  }
}
