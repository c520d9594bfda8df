/*
 * Turns an integer callback into a two-argument call on handler, pairing the value with a product
 * key taken from variant. Kind 0 reads variant as AddVariant and builds a ProductKey from its
 * productId with null as the second part. Any other kind reads it as EditVariant and reuses its
 * productKey.
 */
package app.productdetails2;

import app.collection3.ProductKey;
import com.lannotec.lannotec.collection.productdetails.AddVariant;
import com.lannotec.lannotec.collection.productdetails.EditVariant;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwapIntegerCallback implements Function1 {
   public final int kind;
   public final Function2 handler;
   public final ProductDetailsCallback variant;

   public SwapIntegerCallback(Function2 handler, ProductDetailsCallback variant, int kind) {
      this.kind = kind;
      this.handler = handler;
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            ((Number)value).intValue();
            // A variant of the wrong type for its kind throws ClassCastException.
            ProductKey key = new ProductKey(((AddVariant)this.variant).productId, null);
            this.handler.invoke(key, (Integer)value);
            return Unit.INSTANCE;
         case 1:
         default:
            ((Number)value).intValue();
            key = ((EditVariant)this.variant).productKey;
            this.handler.invoke(key, (Integer)value);
            return Unit.INSTANCE;
      }
   }
}
