/*
 * Resumption state for SuspendCases.a. On resume, invokeSuspend saves the incoming result, marks
 * label with the sign bit, and calls the owner's a again with null and this continuation.
 */
package app.productdetails2;

import app.coroutine.SuspendCases;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwapStateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Object savedValue;
   public Object savedTarget;
   public final SuspendCases owner;

   public SwapStateContinuation(SuspendCases owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }
}
