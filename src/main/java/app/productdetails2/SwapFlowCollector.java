/*
 * Collects FetchResult values for a ProductDetailsComponent and picks its reaction by a kind fixed
 * at construction. Kind 0 calls onEmptyList when a successful result holds an empty list. Any
 * other kind stores a successful ProductDetails into the owner's preferredSet as a
 * PreferredProductSet. Both branches first test jd.G_2.t on the continuation's context and do
 * nothing when it is false, and every path returns Unit.
 */
package app.productdetails2;

import app.collection3.ProductDetails;
import app.paging.FetchResult;
import app.paging.SuccessResult;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SwapFlowCollector implements md.f_2 {
   public final int kind;
   public final ProductDetailsComponent owner;

   public SwapFlowCollector(ProductDetailsComponent owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object a(Object value, Continuation continuation) {
      Unit result;
      switch(this.kind) {
         case 0:
            if (jd.G_2.t(continuation.getContext())) {
               FetchResult source = (FetchResult)value;
               // Non-success results and non-empty lists are ignored; a success whose value is not
               // a List throws ClassCastException.
               if (source instanceof SuccessResult && ((List)((SuccessResult)source).value).isEmpty()) {
                  this.owner.onEmptyList();
               }

               result = Unit.INSTANCE;
            } else {
               result = Unit.INSTANCE;
            }
            break;
         default:
            if (jd.G_2.t(continuation.getContext())) {
               FetchResult source = (FetchResult)value;
               if (source instanceof SuccessResult) {
                  // Non-success results leave preferredSet untouched.
                  ProductDetails details = (ProductDetails)((SuccessResult)source).value;
                  md.x0_2 stateFlow = this.owner.preferredSet;
                  Object current;
                  String setName;
                  long productId;
                  ArrayList skus;

                  // retries until the state flow accepts the new value
                  do {
                     // Each pass reads a fresh current value and builds a new PreferredProductSet,
                     // so k is always given the latest snapshot to compare against.
                     current = stateFlow.getValue();
                     setName = details.setName;
                     productId = details.productId;
                     skus = details.skus;
                  } while(!stateFlow.k(current, new PreferredProductSet(productId, setName, skus)));
               }

               result = Unit.INSTANCE;
            } else {
               result = Unit.INSTANCE;
            }
      }

      return result;
   }
}
