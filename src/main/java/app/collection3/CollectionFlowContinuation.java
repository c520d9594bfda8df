/*
 * Resume object for DispatchCollector.emit, reached through this$0. It keeps two untyped slots, a
 * label and the resumed value, and on resume re-enters emit with null and itself.
 */
package app.collection3;

import app.collection2.DispatchCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionFlowContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final DispatchCollector this$0;

  public CollectionFlowContinuation(DispatchCollector paramDispatchCollector, Continuation param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramDispatchCollector;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so emit continues from label.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
