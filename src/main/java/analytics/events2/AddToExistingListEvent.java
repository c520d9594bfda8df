/*
 * Event with a shared INSTANCE of code 1, name "Add to Existing List Button Tapped" and engagement
 * flag false, all handed to NumberedEvent; equals accepts any instance of this class, so the fixed
 * hash matches it.
 */
package analytics.events2;

public final class AddToExistingListEvent extends NumberedEvent {
    public static final AddToExistingListEvent INSTANCE = new AddToExistingListEvent(1, "Add to Existing List Button Tapped", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddToExistingListEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -550876422;
    }

    @Override
    public final String toString() {
        // Label differs from the name passed to the constructor.
        return "AddToExistingList";
    }

    public AddToExistingListEvent(final int code, final String name, final boolean isEngagement) {
        super(code, name, isEngagement);
    }
}
