/*
 * Runs as a coroutine lambda over swap states: invoke creates a fresh instance holding the state
 * and runs invokeSuspend on it immediately, so instances are never reused between checks.
 */
package app.productdetails2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend predicate that returns true only for a Loaded swap state; it never actually suspends.
 */
public final class SwapStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object state;

   @Override
   public final Continuation create(Object state, Continuation completion) {
      // The arity of 2 covers the state plus the continuation.
      SwapStateCheck check = new SwapStateCheck(2, completion);
      check.state = state;
      return check;
   }

   @Override
   public final Object invoke(Object state, Object completion) {
      // The cast to SwapState means an argument that is not a state throws ClassCastException
      // before any check.
      return ((SwapStateCheck)this.create((SwapState)state, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      SwapState state = (SwapState)this.state;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      // The result is a boxed Boolean; any other state, including null, gives false.
      return state instanceof Loaded;
   }

   public SwapStateCheck(int arity, Continuation completion) {
      super(arity, completion);
   }
}
