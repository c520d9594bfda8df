/*
 * Action that launches a SwipeSnapContinuation coroutine in the stored scope when invoked. The
 * coroutine gets the stored page state, start and end values, completion callback and two value
 * holders. The action returns at once without waiting for it.
 */
package app.collection5;

import app.animation.AnimationState;
import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineUtils;
import app.runtime.ValueHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LaunchFloatAction
  implements Function0
{
  public final CoroutineScope scope;
  public final AnimationState pageState;
  public final float startValue;
  public final float endValue;
  public final Function1 onComplete;
  public final ValueHolder firstState;
  public final ValueHolder secondState;

  public LaunchFloatAction(CoroutineScope scope, AnimationState pageState, float startValue, float endValue, Function1 onComplete, ValueHolder firstState, ValueHolder secondState)
  {
    this.scope = scope;
    this.pageState = pageState;
    this.startValue = startValue;
    this.endValue = endValue;
    this.onComplete = onComplete;
    this.firstState = firstState;
    this.secondState = secondState;
  }

  @Override
  public final Object invoke()
  {
    // A new coroutine body with a null continuation is built on every invoke, so each call starts
    // its own launch.
    SwipeSnapContinuation swipeSnapContinuation = new SwipeSnapContinuation(pageState, startValue, endValue, onComplete, firstState, secondState, null);

    CoroutineUtils.launch(scope, null, swipeSnapContinuation, 3);
    return Unit.INSTANCE;
  }
}
