/*
 * Produces one of two log messages about a ProductAction, chosen by the classId fixed at
 * construction. Cases 0 to 3 and 5 describe a requested quantity action. Case 4 and the default
 * describe a failed quantity update. Both kinds read the product through getProduct and format it
 * with ProductKeyFormat.productIdText.
 */
package app.scan;

import kotlin.jvm.functions.Function0;
import model.ProductAction;

/**
 * Log text about a product, built lazily. The product id and the product's toString are called only
 * when invoke runs.
 */
public final class ProductQuantityMessage implements Function0 {
    /**
     * Values 0 to 5 have their own cases; 6 or any other value takes the default, which yields the
     * failure text.
     */
    public final int classId;
    public final ProductAction product;

    /**
     * The product comes first in the arguments and the case number second.
     */
    public ProductQuantityMessage(ProductAction provider2, int classId) {
        this.classId = classId;
        this.product = provider2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ProductAction provider2 = this.product;
                StringBuilder sb = new StringBuilder("User wants to perform a product quantity action for ");
                // The id text comes from the action's product. The action itself is appended after
                // the separator through its toString, so the line shows both the id and the full
                // action.
                sb.append(ProductKeyFormat.productIdText(provider2.getProduct()));
                sb.append(" - ");
                sb.append(provider2);
                return sb.toString();
            case 1:
                ProductAction provider22 = this.product;
                StringBuilder sb2 = new StringBuilder("User wants to perform a product quantity action for ");
                sb2.append(ProductKeyFormat.productIdText(provider22.getProduct()));
                sb2.append(" - ");
                sb2.append(provider22);
                return sb2.toString();
            case 2:
                ProductAction provider23 = this.product;
                StringBuilder sb3 = new StringBuilder("User wants to perform a product quantity action for ");
                sb3.append(ProductKeyFormat.productIdText(provider23.getProduct()));
                sb3.append(" - ");
                sb3.append(provider23);
                return sb3.toString();
            case 3:
                ProductAction provider24 = this.product;
                StringBuilder sb4 = new StringBuilder("User wants to perform a product quantity action for ");
                sb4.append(ProductKeyFormat.productIdText(provider24.getProduct()));
                sb4.append(" - ");
                sb4.append(provider24);
                return sb4.toString();
            case 4:
                // Unlike the request text, the failure text carries only the product id, not the
                // action's own toString.
                return "Failed to update the quantity of product with " + ProductKeyFormat.productIdText(this.product.getProduct());
            case 5:
                ProductAction provider25 = this.product;
                StringBuilder sb5 = new StringBuilder("User wants to perform a product quantity action for ");
                sb5.append(ProductKeyFormat.productIdText(provider25.getProduct()));
                sb5.append(" - ");
                sb5.append(provider25);
                return sb5.toString();
            default:
                return "Failed to update the quantity of product with " + ProductKeyFormat.productIdText(this.product.getProduct());
        }
    }
}
