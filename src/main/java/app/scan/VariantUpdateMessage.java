/*
 * Builds a log message about changing a product's variant, picked by the classId fixed at
 * construction. Case 0 speaks of the latest scanned product and formats the key through
 * ProductKeyFormat.productIdText. Any other value speaks of a staged product and prints the key's
 * own toString.
 */
package app.scan;

import app.collection3.PreferredVariant;
import app.collection3.ProductKey;
import kotlin.jvm.functions.Function0;

public final class VariantUpdateMessage implements Function0 {
    public final int classId;
    public final PreferredVariant variant;
    public final ProductKey productKey;

    public VariantUpdateMessage(ProductKey productKey, PreferredVariant preferredVariant, int classId) {
        this.classId = classId;
        this.productKey = productKey;
        this.variant = preferredVariant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return "User wants to update variant for latest scanned product with id " + ProductKeyFormat.productIdText(this.productKey) + " to " + this.variant;
            default:
                return "User wants to update staged product variant for " + this.productKey + " to " + this.variant;
        }
    }
}
