/*
 * Resume object for DispatchCollector.emit, reached through $this_with. It holds two untyped
 * slots, a label and the resumed value; invokeSuspend saves the value, flags a resume in label's
 * sign bit and re-enters emit with null and itself.
 */
package app.collection3;

import app.collection2.DispatchCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionCountFlowContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final DispatchCollector $this_with;

  public CollectionCountFlowContinuation(DispatchCollector paramDispatchCollector, Continuation param1Continuation) {
    super(param1Continuation);
    this.$this_with = paramDispatchCollector;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    this.label |= Integer.MIN_VALUE;
    return this.$this_with.emit(null, this);
  }
}
