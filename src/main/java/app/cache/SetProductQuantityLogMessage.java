/*
 * Builds deferred log text for a set-quantity request, formatting the product id through
 * LongIds.format.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

import collection.service.LongIds;

public final class SetProductQuantityLogMessage implements Function0 {
    public final long productId;
    public final int quantity;

    /**
     * Takes the quantity first and the id second; for example, (3, 42L) logs that product 42
     * should be set to 3.
     */
    public SetProductQuantityLogMessage(int quantity, long productId) {
        this.productId = productId;
        this.quantity = quantity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "User wants to set quantity of a product with id " + LongIds.format(this.productId) + " to " + this.quantity;
    }
}
