/*
 * Singleton TabEvent whose INSTANCE passes variant 1, its name and true as the tracked argument.
 * Equality ignores all three arguments and compares class only, which is why hashCode returns a
 * constant.
 */
package analytics.events2;

public final class RateTheAppSoftPrimerTriggeredEvent extends TabEvent {

    public static final RateTheAppSoftPrimerTriggeredEvent INSTANCE = new RateTheAppSoftPrimerTriggeredEvent(1, "Rate The App Soft Primer Triggered", true);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof RateTheAppSoftPrimerTriggeredEvent);
    }

    @Override
    public final int hashCode() {
        return 1845216804;
    }

    /**
     * The label differs from the spaced name given to the constructor.
     */
    @Override
    public final String toString() {
        return "RateTheAppSoftPrimerTriggered";
    }

    public RateTheAppSoftPrimerTriggeredEvent(int variant, String name, boolean tracked) {
        super(variant, name, tracked);
    }
}
