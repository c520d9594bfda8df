/*
 * Event with a shared INSTANCE of code 1 and engagement flag false; the name is two literals
 * joined at compile time into "Add to List Manually Search Performed", handed to NumberedEvent.
 */
package analytics.events2;

public final class AddToListManuallySearchPerformedEvent extends NumberedEvent {
    public static final AddToListManuallySearchPerformedEvent INSTANCE = new AddToListManuallySearchPerformedEvent(1, "Add to List Manually Search " + "Performed", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Equality checks only the class, so every instance equals INSTANCE; hashCode is a
        // constant to match.
        if (!(other instanceof AddToListManuallySearchPerformedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1336364586;
    }

    @Override
    public final String toString() {
        return "AddToListManuallySearchPerformed";
    }

    public AddToListManuallySearchPerformedEvent(final int code, final String name,
                                                 final boolean isEngagement) {
        super(code, name, isEngagement);
    }
}
