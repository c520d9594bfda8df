/*
 * Singleton event that extends TrackedEvent directly and returns its name as a constant instead of
 * storing one. isEnabled is overridden to false, whatever flag was passed. Equality is by class
 * only, so hashCode is a constant.
 */
package analytics.events2;

public final class QuantityChangedEvent extends TrackedEvent {

    public static final QuantityChangedEvent INSTANCE = new QuantityChangedEvent(false);

    @Override
    public final String getName() {
        return "Quantity Changed";
    }

    /**
     * False even when constructed with true.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof QuantityChangedEvent);
    }

    @Override
    public final int hashCode() {
        return 516536444;
    }

    @Override
    public final String toString() {
        return "QuantityChanged";
    }

    public QuantityChangedEvent(boolean enabled) {
        super(enabled);
    }
}
