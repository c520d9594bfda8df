/*
 * Coroutine body that publishes a value into two states. A non-null value is written to valueState
 * and loadingState becomes true, while a null value only sets loadingState to false. It finishes
 * in one step with no suspension point.
 */
package app.collection5;

import app.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValueSuspendLambda
  extends SuspendLambda
  implements Function2
{
  public final Object value;
  public final MutableState valueState;
  public final MutableState loadingState;

  public ValueSuspendLambda(Object value, MutableState valueState, MutableState loadingState, Continuation continuation) {
    super(2, continuation);
    this.value = value;
    this.valueState = valueState;
    this.loadingState = loadingState;
  }

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> continuation)
  {
    // Copies the captured fields into a new instance bound to the given continuation, so each run
    // starts from fresh coroutine state.
    return (Continuation)new ValueSuspendLambda(value, valueState, loadingState, (Continuation)continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Creates a new instance and runs it directly, passing Unit as the resumed result.
    return ((ValueSuspendLambda)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed result carries a failure, before any state is written.
    ResultKt.throwOnFailure(result);
    Object currentValue = value;
    if (currentValue != null) {
      valueState.setValue(currentValue);
      loadingState.setValue(Boolean.TRUE);
    }
    else {
      // On null, valueState keeps whatever it held before.
      loadingState.setValue(Boolean.FALSE);
    }
    return Unit.INSTANCE;
  }
}
