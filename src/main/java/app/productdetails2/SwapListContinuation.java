/*
 * Suspend step that joins a FetchResult with a product id. A success holding a list becomes a new
 * success wrapping a Pair of the list and a LongIds id. When the owner's sortSelections is not
 * empty, the list is first passed through Ec.F_2.d0 with a ComponentLambda. ImportSource and
 * EmptyResult values pass through unchanged. b makes a fresh instance per call, stores the two
 * arguments in fields and runs invokeSuspend at once, so no state carries over between calls.
 */
package app.productdetails2;

import app.ids.LongIds;
import app.lambdas.ComponentLambda;
import app.paging.ImportSource;
import app.paging.EmptyResult;
import app.paging.FetchResult;
import app.paging.SuccessResult;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SwapListContinuation extends SuspendLambda implements Sc.c_2 {
   public FetchResult source;
   public long productId;
   public final ProductDetailsComponent owner;

   public SwapListContinuation(ProductDetailsComponent owner, Continuation completion) {
      super(3, completion);
      this.owner = owner;
   }

   @Override
   public final Object b(Object first, Object second, Object completion) {
      FetchResult source = (FetchResult)first;
      long productId = ((LongIds)second).value;
      SwapListContinuation continuation = new SwapListContinuation(this.owner, (Continuation)completion);
      continuation.source = source;
      continuation.productId = productId;
      return continuation.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      FetchResult source = this.source;
      long productId = this.productId;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      if (source instanceof ImportSource) {
         return source;
      } else if (source instanceof SuccessResult) {
         List items = (List)((SuccessResult)source).value;
         ProductDetailsComponent owner = this.owner;
         // With no selections the list from the source is used as it is, without the d0 step.
         if (!owner.sortSelections.isEmpty()) {
            items = Ec.F_2.d0(items, new ComponentLambda(2, owner));
         }

         LongIds id = new LongIds(productId);
         Pair pair = new Pair(items, id);
         return new SuccessResult(pair);
      } else if (source instanceof EmptyResult) {
         return source;
      } else {
         // Any other FetchResult subtype throws Dc.n_2, so a new subtype needs its own branch
         // here.
         throw new Dc.n_2(0);
      }
   }
}
