/*
 * Runs a click handler: it reads a product id from the callback value and passes it, wrapped in
 * LongIds, to the function $tmp0. switchingField chooses how $tmp1 is read: 0 casts it to
 * EditVariant and takes productKey.productId, while any other value casts it to AddVariant and
 * takes productId.
 */
package app.productdetails2;

import app.events.LongIds;

import com.lannotec.lannotec.collection.productdetails.AddVariant;
import com.lannotec.lannotec.collection.productdetails.EditVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProductDetailsClickAction implements Function0 {
    public final int switchingField;
    public final Function1 $tmp0;
    public final ProductDetailsCallback $tmp1;

    public ProductDetailsClickAction(final Function1 $tmp0, final ProductDetailsCallback $tmp1, final int index) {
        this.switchingField = index;
        this.$tmp0 = $tmp0;
        this.$tmp1 = $tmp1;
    }

    @Override
    public final Object invoke() {
        long productId;
        switch (this.switchingField) {
            // If $tmp1 has the other type, the cast throws ClassCastException, so the index and
            // the callback type must match at construction.
            case 0:
                productId = ((EditVariant)this.$tmp1).productKey.productId;
                this.$tmp0.invoke(new LongIds(productId));
                return Unit.INSTANCE;
            default:
                productId = ((AddVariant)this.$tmp1).productId;
                this.$tmp0.invoke(new LongIds(productId));
                return Unit.INSTANCE;
        }
    }
}
