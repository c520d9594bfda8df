/*
 * Builds a log line on demand from a product key and a kind number: invoke picks a text prefix by
 * kind and appends either a formatted product id or the key itself. The supplier holds only the
 * key and the kind, and the string is built afresh inside invoke each time it is called, never at
 * construction.
 */
package app.scan;

import app.collection3.ProductKey;
import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
    public final int kind;
    public final ProductKey payload;

    /**
     * The key comes before the kind in the parameter list. kind is stored as given with no range
     * check, so any value outside 0 to 28 yields the default prefix.
     */
    public LogMessageSupplier(ProductKey productKey, int kind) {
        this.kind = kind;
        this.payload = productKey;
    }

    @Override
    public final Object invoke() {
        String message = "";
        // Each case sets only the prefix. Several kinds share identical text, for example 11 and
        // 19 both give "User wants to move product with ", so the kind number, not the text, is
        // what tells them apart.
        switch (this.kind) {
            case 0:
                message = "User wants to delete latest scanned product with id ";
                break;
            case 1:
                message = "User wants to select a product variant for product with ";
                break;
            case 2:
                message = "No variants found for product with id ";
                break;
            case 3:
                message = "User wants to see details of a product with id ";
                break;
            case 4:
                message = "No staged product found for key ";
                break;
            case 5:
                message = "No product details found for product with id ";
                break;
            case 6:
                message = "No best fit SKU found for product with id ";
                break;
            case 7:
                message = "Failed to update staged product variant for ";
                break;
            case 8:
                message = "User wants to select a product variant for product with key ";
                break;
            case 9:
                message = "No variants found for product with key ";
                break;
            case 10:
                message = "Failed to fetch product details for product with key ";
                break;
            case 11:
                message = "User wants to move product with ";
                break;
            case 12:
                message = "User wants to unselect a product with key ";
                break;
            case 13:
                message = "User wants to select a product with key ";
                break;
            case 14:
                message = "User initiated select multiple products with ";
                break;
            case 15:
                message = "Failed to share product with ";
                break;
            case 16:
                message = "Variants for product returned null for productKey: ";
                break;
            case 17:
                message = "User wants to delete a product with productKey: ";
                break;
            case 18:
                message = "Failed to find product with collection key ";
                break;
            case 19:
                message = "User wants to move product with ";
                break;
            case 20:
                message = "User wants to delete the product with key ";
                break;
            case 21:
                message = "User wants to unselect a product with key ";
                break;
            case 22:
                message = "User wants to select a product with key ";
                break;
            case 23:
                message = "User wants to share product with ";
                break;
            case 24:
                message = "Failed to share product with ";
                break;
            case 25:
                message = "Failed to update the variant of product with ";
                break;
            case 26:
                message = "Failed to find product with collection key ";
                break;
            case 27:
                message = "User wants to unselect a product with key ";
                break;
            case 28:
                message = "User wants to select a product with key ";
                break;
            // Reached for negative kinds and for kinds of 29 or more. For example, kind 40 gives
            // "Failed to update the variant of product with " followed by the key's string form,
            // because kind 40 also falls to the default of the switch below.
            default:
                message = "Failed to update the variant of product with ";
                break;
        }

        // Some messages append the product id, the others the whole key.
        switch (this.kind) {
            // Only kinds 0, 1, 2, 5 and 6 read payload.productId and render it as
            // ProductKeyFormat.productIdText. A new kind that needs the id must be listed here too.
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
                // The prefix is joined with the string returned by ProductKeyFormat.productIdText.
                // For example, kind 2 gives "No variants found for product with id " followed by
                // that text.
                return message + ProductKeyFormat.productIdText(this.payload);
            default:
                // String concatenation uses the key's toString, or the text null when payload is
                // null. For example, kind 9 gives "No variants found for product with key "
                // followed by the key's string form.
                return message + this.payload;
        }
    }
}
