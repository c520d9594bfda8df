/*
 * Builds a log message about one product each time invoke is called, choosing the wording by the
 * $arity code and adding the text that ProductLogIds.productIdText gives for the product. Several
 * codes share wording: 0, 1 and 7 give the details message, 2 and 9 the variant-selection message,
 * 3 and 10 the no-variants message, and 4 shares the fetch-failure message with any code that is
 * not listed. Nothing is cached, so the text is rebuilt on every call.
 */
package app.scanner;

import app.collection5.ProductItem;
import kotlin.jvm.functions.Function0;

public final class ProductLogMessage implements Function0 {
    public final int $arity;
    public final ProductItem product;

    public ProductLogMessage(ProductItem productItem, int i) {
        this.$arity = i;
        this.product = productItem;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                return "User wants to see details of a product with id " + ProductLogIds.productIdText(this.product);
            case 1:
                return "User wants to see details of a product with id " + ProductLogIds.productIdText(this.product);
            case 2:
                // Unlike the other messages, this wording has no "id" before the id text, so the
                // product text follows "product with " directly.
                return "User wants to select a product variant for product with " + ProductLogIds.productIdText(this.product);
            case 3:
                return "No variants found for product with id " + ProductLogIds.productIdText(this.product);
            case 4:
                return "Failed to fetch product details for product with id " + ProductLogIds.productIdText(this.product);
            case 5:
                return "CardList not available when tracking card tap for product " + ProductLogIds.productIdText(this.product);
            case 6:
                // Case 6 is the only one with the id in mid-sentence, so it is built from three
                // parts.
                return "Product with id " + ProductLogIds.productIdText(this.product) + " not found in mainboard or sideboard";
            case 7:
                return "User wants to see details of a product with id " + ProductLogIds.productIdText(this.product);
            case 8:
                return "More options for product " + ProductLogIds.productIdText(this.product);
            case 9:
                return "User wants to select a product variant for product with " + ProductLogIds.productIdText(this.product);
            case 10:
                return "No variants found for product with id " + ProductLogIds.productIdText(this.product);
            // Any code outside 0 to 10 falls through to here.
            default:
                return "Failed to fetch product details for product with id " + ProductLogIds.productIdText(this.product);
        }
    }
}
