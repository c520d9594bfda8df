package app.scanner;

import app.formatting.TextFormatter;
import app.ids.LongIds;
import app.collection5.ProductItem;
import kotlin.jvm.functions.Function0;
import support.ValueFormatter;

/**
 * Lazy log-message supplier. $arity picks the message, and every message is built from the product
 * id.
 */
public final class ProductLogMessage implements Function0 {
    public final int $arity;
    public final ProductItem product;

    public ProductLogMessage(ProductItem productItem, int i) {
        this.$arity = i;
        this.product = productItem;
    }

    @Override
    public final Object invoke() {
        // Several selectors produce identical text: 0, 1 and 7; 2 and 9; 3 and 10; 4 and default.
        // Any value outside 0 to 10 falls to the default fetch-failure message.
        switch (this.$arity) {
            case 0:
                return ValueFormatter.concat("User wants to see details of a product with id ", LongIds.format(this.product.id));
            case 1:
                return ValueFormatter.concat("User wants to see details of a product with id ", LongIds.format(this.product.id));
            case 2:
                return ValueFormatter.concat("User wants to select a product variant for product with ", LongIds.format(this.product.id));
            case 3:
                return ValueFormatter.concat("No variants found for product with id ", LongIds.format(this.product.id));
            case 4:
                return ValueFormatter.concat("Failed to fetch product details for product with id ", LongIds.format(this.product.id));
            case 5:
                return ValueFormatter.concat("CardList not available when tracking card tap for product ", LongIds.format(this.product.id));
            case 6:
                // Case 6 is the only one with the id in mid-sentence, so it uses the three-part
                // concat.
                return TextFormatter.concat("Product with id ", LongIds.format(this.product.id), " not found in mainboard or sideboard");
            case 7:
                return ValueFormatter.concat("User wants to see details of a product with id ", LongIds.format(this.product.id));
            case 8:
                return ValueFormatter.concat("More options for product ", LongIds.format(this.product.id));
            case 9:
                return ValueFormatter.concat("User wants to select a product variant for product with ", LongIds.format(this.product.id));
            case 10:
                return ValueFormatter.concat("No variants found for product with id ", LongIds.format(this.product.id));
            default:
                return ValueFormatter.concat("Failed to fetch product details for product with id ", LongIds.format(this.product.id));
        }
    }
}
