package app.scan;

import app.format.TextFormatter;
import kotlin.jvm.functions.Function0;
import model.Provider2;

/**
 * Log text about a product, built lazily. getProductId and the product's toString are called only
 * when invoke runs.
 */
public final class ProductQuantityMessage implements Function0 {
    public final int classId;
    public final Provider2 product;

    public ProductQuantityMessage(Provider2 provider2, int i) {
        this.classId = i;
        this.product = provider2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0, 1, 2, 3 and 5 all give the same "quantity action" text. Id 4 and every other id,
        // including negative ones, give the failure text.
        switch (this.classId) {
            case 0:
                Provider2 provider2 = this.product;
                StringBuilder sb = new StringBuilder("User wants to perform a product quantity action for ");
                sb.append(provider2.getProductId());
                sb.append(" - ");
                sb.append(provider2);
                return sb.toString();
            case 1:
                Provider2 provider22 = this.product;
                StringBuilder sb2 = new StringBuilder("User wants to perform a product quantity action for ");
                sb2.append(provider22.getProductId());
                sb2.append(" - ");
                sb2.append(provider22);
                return sb2.toString();
            case 2:
                Provider2 provider23 = this.product;
                StringBuilder sb3 = new StringBuilder("User wants to perform a product quantity action for ");
                sb3.append(provider23.getProductId());
                sb3.append(" - ");
                sb3.append(provider23);
                return sb3.toString();
            case 3:
                Provider2 provider24 = this.product;
                StringBuilder sb4 = new StringBuilder("User wants to perform a product quantity action for ");
                sb4.append(provider24.getProductId());
                sb4.append(" - ");
                sb4.append(provider24);
                return sb4.toString();
            case 4:
                // The failure text carries only the product id, not the product's full
                // description.
                return TextFormatter.concat("Failed to update the quantity of product with ", this.product.getProductId());
            case 5:
                Provider2 provider25 = this.product;
                StringBuilder sb5 = new StringBuilder("User wants to perform a product quantity action for ");
                sb5.append(provider25.getProductId());
                sb5.append(" - ");
                sb5.append(provider25);
                return sb5.toString();
            default:
                return TextFormatter.concat("Failed to update the quantity of product with ", this.product.getProductId());
        }
    }
}
