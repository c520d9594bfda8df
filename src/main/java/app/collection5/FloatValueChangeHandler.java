/*
 * Handler for a float value change. Each call launches a coroutine in the stored scope that runs
 * offsetDragContinuation with the stored Animatable, the new value and the stored start and end
 * values. The handler then returns Unit at once.
 */
package app.collection5;

import androidx.compose.animation.core.Animatable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueChangeHandler
  implements Function1
{
  public final CoroutineScope scope;
  public final Animatable pageState;
  public final float startValue;
  public final float endValue;

  public FloatValueChangeHandler(CoroutineScope scope, Animatable pageState, float startValue, float endValue)
  {
    this.scope = scope;
    this.pageState = pageState;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  @Override
  public final Object invoke(Object valueArg) {
    // The argument is unboxed as a Float, so a null or a value of another type throws here before
    // anything is launched.
    float floatValue = (Float)valueArg;
    Function2 continuation = (s, c) -> OffsetDragContinuationKt.offsetDragContinuation(pageState, floatValue, startValue, endValue, (Continuation) c);
    // The launch uses an empty extra context and the default start mode, and the handler returns
    // without waiting for the coroutine.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
    return Unit.INSTANCE;
  }
}
