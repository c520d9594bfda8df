/*
 * Long property named product_id, with kind code 10. Equality compares the long value, and the
 * hash is derived from it.
 */
package analytics.events2;

import collection.service.ComposerHelper;

public final class ProductIdProperty extends Property {

    public final long value;

    public ProductIdProperty(long value) {
        super(10, value, "product_id");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ProductIdProperty) {
            return this.value == ((ProductIdProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low 32 bits, so 5 hashes to 5 and
        // 4294967297 hashes to 0.
        return Long.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Boxed to a Long.
        return this.value;
    }

    @Override
    public final String toString() {
        return ComposerHelper.concatWithLong(this.value, "ProductId(value=", ")");
    }
}
