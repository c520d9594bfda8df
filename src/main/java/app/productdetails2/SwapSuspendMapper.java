/*
 * Suspend step that joins a product id with a FetchResult holding a ProductVariant. A success
 * becomes a new success wrapping a ProductPriceHistoryKey built from the id, the variant and the
 * sink captured at construction. ImportSource and EmptyResult values are returned unchanged. b
 * makes a fresh mapper per call that carries the same owner and sink, stores the arguments and
 * runs invokeSuspend straight away.
 */
package app.productdetails2;

import app.collection3.ComposeScope;
import app.collection3.ProductPriceHistoryKey;
import app.collection3.ProductVariant;
import app.ids.LongIds;
import app.paging.ImportSource;
import app.paging.EmptyResult;
import app.paging.FetchResult;
import app.paging.SuccessResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SwapSuspendMapper extends SuspendLambda implements Sc.c_2 {
   public long productId;
   public FetchResult item;
   public final ProductDetailsComponent owner;
   public final ComposeScope sink;

   public SwapSuspendMapper(ProductDetailsComponent owner, ComposeScope sink, Continuation completion) {
      super(3, completion);
      this.owner = owner;
      this.sink = sink;
   }

   @Override
   public final Object b(Object id, Object source, Object completion) {
      // Here the id comes first and the result second, the reverse of SwapListContinuation.
      long productId = ((LongIds)id).value;
      FetchResult item = (FetchResult)source;
      SwapSuspendMapper mapper = new SwapSuspendMapper(this.owner, this.sink, (Continuation)completion);
      mapper.productId = productId;
      mapper.item = item;
      return mapper.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      long productId = this.productId;
      FetchResult item = this.item;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      if (item instanceof ImportSource) {
         return item;
      } else if (item instanceof SuccessResult) {
         // A success whose value is not a ProductVariant throws ClassCastException.
         ProductVariant variant = (ProductVariant)((SuccessResult)item).value;
         return new SuccessResult(new ProductPriceHistoryKey(productId, variant, this.sink));
      } else if (item instanceof EmptyResult) {
         return item;
      } else {
         // Any other FetchResult subtype throws Dc.n_2, so a new subtype needs its own branch
         // here.
         throw new Dc.n_2(0);
      }
   }
}
