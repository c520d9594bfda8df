/*
 * Resume object for FilteringCollector.getActiveCollection. It has two untyped slots, a label and
 * the resumed value; invokeSuspend stores the value, sets label's sign bit to flag a resume and
 * re-enters getActiveCollection with null and itself.
 */
package app.collection3;

import app.collection.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionFetchFlowContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final FilteringCollector this$0;

  public CollectionFetchFlowContinuation(FilteringCollector paramFilteringCollector, Continuation param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramFilteringCollector;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.getActiveCollection(null, this);
  }
}
