/*
 * Action that launches one of three animation coroutines in the stored scope and returns without
 * waiting. Each branch builds a fresh coroutine body from the stored value, animation state and
 * callback, with a null continuation. Every branch passes it to CoroutineUtils.launch with the
 * same launch arguments.
 */
package app.collection5;

import app.animation.AnimationState;
import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineUtils;
import app.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LaunchActionTask
  implements Function0
{
  // 0 and 1 launch shake effects with a Function1 callback, 2 launches the progress animation with a MutableState
  public final int kind;
  public final CoroutineScope scope;
  public final float value;
  public final AnimationState state;
  /**
   * Typed as Object so it can hold either a Function1, set by the first constructor, or a
   * MutableState, set by the second.
   */
  public final Object callback;

  public LaunchActionTask(CoroutineScope scope, float value, AnimationState state, Function1 callback, int kind)
  {
    this.kind = kind;
    this.scope = scope;
    this.value = value;
    this.state = state;
    this.callback = callback;
  }

  /**
   * Always sets kind 2, pairing it with a MutableState.
   */
  public LaunchActionTask(CoroutineScope scope, AnimationState state, float value, MutableState callback) {
    kind = 2;
    this.scope = scope;
    this.state = state;
    this.value = value;
    this.callback = callback;
  }

  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    case 0:
      {
        ShakeLeftEffect shakeLeftEffect = new ShakeLeftEffect(value, state, (Function1)callback, null);

        // Each invoke launches another coroutine, and earlier ones are not cancelled here.
        CoroutineUtils.launch(scope, null, shakeLeftEffect, 3);
        return Unit.INSTANCE;
      }
    case 1:
      {
        ShakeRightEffect shakeRightEffect = new ShakeRightEffect(value, state, (Function1)callback, null);

        CoroutineUtils.launch(scope, null, shakeRightEffect, 3);
        return Unit.INSTANCE;
      }
    // Reached for kind 2 and for any other value outside 0 and 1.
    default:
      {
        MutableState cb = (MutableState)callback;
        ProgressCompleteAnimator progressCompleteAnimator = new ProgressCompleteAnimator(state, value, cb, null);

        CoroutineUtils.launch(scope, null, progressCompleteAnimator, 3);
        return Unit.INSTANCE;
      }
    }
  }
}
