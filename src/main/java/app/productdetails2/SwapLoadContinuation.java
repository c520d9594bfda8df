/*
 * Resumption state for ProductDetailsComponent.fetchForId. invokeSuspend stores the resumed
 * result, flags labelBits, then calls fetchForId again with 0L and this continuation.
 */
package app.productdetails2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwapLoadContinuation extends ContinuationImpl {
   public long productId;
   public Object result;
   public int labelBits;
   public final ProductDetailsComponent owner;

   public SwapLoadContinuation(ProductDetailsComponent owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      return ProductDetailsComponent.fetchForId(this.owner, 0L, this);
   }
}
