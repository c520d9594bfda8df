/*
 * Integer property named collection_count, built with kind code 2. Equality and hash depend only
 * on value, so two counts match exactly when their numbers do.
 */
package analytics.events2;

import support.ValueFormatter;

public final class CollectionCountProperty extends Property {

    public final int value;

    public CollectionCountProperty(int value) {
        super(2, value, "collection_count");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CollectionCountProperty) {
            return this.value == ((CollectionCountProperty) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a count of 12 hashes to 12, consistent
        // with equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final Object getValue() {
        // Autoboxed to an Integer, while the int field stays public.
        return this.value;
    }

    @Override
    public final String toString() {
        return ValueFormatter.concat(this.value, "CollectionCount(value=", ")");
    }
}
