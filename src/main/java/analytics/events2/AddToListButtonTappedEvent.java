/*
 * Event with a shared INSTANCE of code 1, name "Add to List Button Tapped" and engagement flag
 * false, passed on to NumberedEvent; NumberedEvent.isEnabled returns that flag, so this instance
 * reports false.
 */
package analytics.events2;

public final class AddToListButtonTappedEvent extends NumberedEvent {
    public static final AddToListButtonTappedEvent INSTANCE = new AddToListButtonTappedEvent(1, "Add to List Button Tapped", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Only the class is checked; code, name and flag are ignored.
        if (!(other instanceof AddToListButtonTappedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -425862175;
    }

    @Override
    public final String toString() {
        return "AddToListButton";
    }

    public AddToListButtonTappedEvent(final int code, final String name, final boolean isEngagement) {
        super(code, name, isEngagement);
    }
}
