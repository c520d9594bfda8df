package analytics.events2;

/**
 * Screen event with no fields, tracked as "Screen Viewed". All instances are equal.
 */
public final class ViewedEvent extends NamedEvent2 {
    public static final ViewedEvent INSTANCE = new ViewedEvent("Screen Viewed");

    @Override
    public final boolean equals(final Object other) {
        return this == other || other instanceof ViewedEvent;
    }

    @Override
    public final int hashCode() {
        return "ViewedEvent".hashCode();
    }

    @Override
    public final String toString() {
        return "Screen";
    }

    public ViewedEvent(final String name) {
        super(name);
    }
}
