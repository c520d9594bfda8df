/*
 * Singleton event that extends TrackedEvent directly and stores no name; getName returns a
 * constant string. isEnabled is overridden to false, so the constructor flag does not affect it.
 * Equality is by class, with a fixed hash.
 */
package analytics.events2;

public final class ProductDetailsViewedEvent extends TrackedEvent {

    public static final ProductDetailsViewedEvent INSTANCE = new ProductDetailsViewedEvent(false);

    @Override
    public final String getName() {
        return "Card Details Viewed";
    }

    /**
     * Returns false even for an instance built with true.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ProductDetailsViewedEvent);
    }

    @Override
    public final int hashCode() {
        return -644869616;
    }

    @Override
    public final String toString() {
        return "ProductDetails";
    }

    public ProductDetailsViewedEvent(boolean enabled) {
        super(enabled);
    }
}
