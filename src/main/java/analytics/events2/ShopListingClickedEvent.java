/*
 * Singleton action event, enabled through its constructor flag. Any instance equals INSTANCE
 * whatever its name or flag, so hashCode is a constant.
 */
package analytics.events2;

public final class ShopListingClickedEvent extends ActionEvent {

    public static final ShopListingClickedEvent INSTANCE = new ShopListingClickedEvent("Shop Listing Clicked", true);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ShopListingClickedEvent);
    }

    @Override
    public final int hashCode() {
        return 1391997134;
    }

    /**
     * Label only; getName returns "Shop Listing Clicked".
     */
    @Override
    public final String toString() {
        return "ShopListingClicked";
    }

    public ShopListingClickedEvent(String name, boolean enabled) {
        super(name, enabled);
    }
}
