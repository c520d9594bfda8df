/*
 * Pointer input handler that runs only when enabled. It then calls GestureUtils.detectGestures on
 * the scope with a PointerBlock built from the tap callback, an adapter around the long-tap
 * callback and two helper objects. When disabled it returns Unit at once and installs no
 * detection.
 */
package app.collection5;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.gestures.GestureDefaults;
import app.gestures.GestureUtils;
import app.gestures.PointerBlock;
import app.runtime.FunctionAdapter;
import app.wiring.DispatchFunction;
import collection.service.LogMessageFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointerTapHandler
  implements PointerInputEventHandler
{
  public final boolean enabled;
  public final Function0 onTap;
  public final Function1 onLongTap;

  public PointerTapHandler(boolean enabled, Function0 onTap, Function1 onLongTap)
  {
    this.enabled = enabled;
    this.onTap = onTap;
    this.onLongTap = onLongTap;
  }

  @Override
  public final Object invoke(PointerInputScope scope, Continuation continuation)
  {
    if (enabled) {
      FunctionAdapter longTapAdapter = new FunctionAdapter(3, onLongTap);
      float threshold = GestureDefaults.threshold;
      DispatchFunction dispatchFunction = new DispatchFunction(17);
      LogMessageFactory logMessageFactory = new LogMessageFactory(23);
      // detectGestures may suspend, and its result is kept only when it is the suspended marker.
      Object result = GestureUtils.detectGestures(scope, new PointerBlock(dispatchFunction, longTapAdapter, onTap, logMessageFactory, null), continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Any non-suspended result is replaced by Unit, so callers see either COROUTINE_SUSPENDED or
      // Unit.
      if (result != suspended) {
        result = Unit.INSTANCE;
      }
      if (result == suspended) {
        return result;
      }
      return Unit.INSTANCE;
    }
    return Unit.INSTANCE;
  }
}
