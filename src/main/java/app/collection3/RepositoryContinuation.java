/*
 * Resume object for CoroutineStateMachine.emit. It holds two untyped slots, a label and the
 * resumed value; invokeSuspend saves the value, flags a resume in label's sign bit and re-enters
 * emit with null and itself.
 */
package app.collection3;

import app.coroutine2.CoroutineStateMachine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
  public Object L$0;
  
  public Object L$1;
  
  public int label;
  
  public Object result;

  public final CoroutineStateMachine this$0;

  public RepositoryContinuation(CoroutineStateMachine paramCoroutineStateMachine,
                    Continuation param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCoroutineStateMachine;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
