/*
 * Adapts the Pair constructor into a three-argument suspend-style function. The first two
 * arguments, a ProductSku and a List, become the pair's first and second values, and the
 * continuation is ignored.
 */
package app.productdetails2;

import app.collection3.ProductSku;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PairFactory extends AdaptedFunctionReference implements Function3, SuspendFunction {
   public static final PairFactory INSTANCE = new PairFactory(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);

   public PairFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second, Object completion) {
      // The casts require a ProductSku and a List, otherwise ClassCastException is thrown, and the
      // pair is returned without suspending.
      ProductSku sku = (ProductSku)first;
      List list = (List)second;
      return new Pair(sku, list);
   }
}
