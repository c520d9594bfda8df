/*
 * Holds the suspended state of ProductDetailsComponent.fetchAll, whose locals are kept in these
 * fields across a suspension. On resumption, invokeSuspend records the result and calls fetchAll
 * again with null arguments and this continuation.
 */
package app.productdetails2;

import app.camera.CameraLogMessage;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwapLoadAllContinuation extends ContinuationImpl {
   public Provider2 key;
   public List items;
   public CameraLogMessage cursor;
   public Object result;
   public final ProductDetailsComponent owner;
   public int labelBits;

   public SwapLoadAllContinuation(ProductDetailsComponent owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      return ProductDetailsComponent.fetchAll(this.owner, null, null, this);
   }
}
