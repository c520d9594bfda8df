/*
 * Resumption state for SettingsFlow.a. invokeSuspend keeps the resumed value in result, sets the
 * sign bit of label and re-enters a on the owner with a null first argument and this continuation.
 */
package app.productdetails2;

import app.settings.SettingsFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwapRefreshContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Object savedValue;
   public Object savedTarget;
   public final SettingsFlow owner;

   public SwapRefreshContinuation(SettingsFlow owner, Continuation completion) {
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
