/*
 * Resume object for CollectionRepository2.fetchSearchResults. It holds only the label and the
 * resumed value, and on resume calls the static fetchSearchResults with this$0 and itself.
 */
package app.collection3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionQueryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CollectionRepository2 this$0;

  public CollectionQueryContinuation(CollectionRepository2 paramCollectionRepository2, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCollectionRepository2;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so the call continues from label instead of using the null, 0
    // and false arguments.
    this.label |= Integer.MIN_VALUE;
    return CollectionRepository2.fetchSearchResults(this.this$0, null, null, null, null, null, 0, false, this);
  }
}
