package app.collection5;

import app.animation.AnimationState;
import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueChangeHandler
  implements Function1
{
  public final CoroutineScope scope;
  public final AnimationState pageState;
  public final float startValue;
  public final float endValue;

  public FloatValueChangeHandler(CoroutineScope scope, AnimationState pageState, float startValue, float endValue)
  {
    this.scope = scope;
    this.pageState = pageState;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  /**
   * The argument must be a Float: another type throws ClassCastException and null fails on
   * unboxing. Each call launches a new OffsetDragContinuation, and nothing here cancels an earlier
   * one.
   */
  @Override
  public final Object invoke(Object valueArg) {
    float floatValue = (Float)valueArg;
    OffsetDragContinuation continuation = new OffsetDragContinuation(pageState, floatValue, startValue, endValue, null);
    CoroutineUtils.launch(scope, null, continuation, 3);
    return Unit.INSTANCE;
  }
}
