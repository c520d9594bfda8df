/*
 * Adapts the Pair constructor into a three-argument suspend-style function that pairs a SwapState
 * with a Boolean flag. The continuation argument is ignored, so the pair is returned directly.
 */
package app.productdetails2;

import kotlin.Pair;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SwapStateBooleanPairFactory extends AdaptedFunctionReference implements Function3, SuspendFunction {
   public static final SwapStateBooleanPairFactory INSTANCE = new SwapStateBooleanPairFactory(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);

   public SwapStateBooleanPairFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second, Object completion) {
      // Wrong argument types throw ClassCastException before the pair is built.
      SwapState state = (SwapState)first;
      Boolean flag = (Boolean)second;
      return new Pair(state, flag);
   }
}
