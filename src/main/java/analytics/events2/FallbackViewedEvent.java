package analytics.events2;

/**
 * Screen event with no fields, tracked as "Unknown Screen Viewed". All instances are equal.
 */
public final class FallbackViewedEvent extends NamedEvent2 {
    public static final FallbackViewedEvent INSTANCE = new FallbackViewedEvent("Unknown Screen Viewed");

    @Override
    public final boolean equals(final Object other) {
        return this == other || other instanceof FallbackViewedEvent;
    }

    @Override
    public final int hashCode() {
        return "FallbackViewedEvent".hashCode();
    }

    @Override
    public final String toString() {
        return "UnknownScreen";
    }

    public FallbackViewedEvent(final String name) {
        super(name);
    }
}
