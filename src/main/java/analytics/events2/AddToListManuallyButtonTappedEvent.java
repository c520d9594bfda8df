/*
 * Event with a shared INSTANCE of code 1, name "Add to List Manually Button Tapped" and engagement
 * flag true, so NumberedEvent.isEnabled returns true for it, unlike the other add-to-list events
 * here.
 */
package analytics.events2;

public final class AddToListManuallyButtonTappedEvent extends NumberedEvent {
    public static final AddToListManuallyButtonTappedEvent INSTANCE = new AddToListManuallyButtonTappedEvent(1, "Add to List Manually Button Tapped", true);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances are equal whatever their constructor arguments, matching the constant
        // hash.
        if (!(other instanceof AddToListManuallyButtonTappedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 17916098;
    }

    @Override
    public final String toString() {
        return "AddToListManually";
    }

    public AddToListManuallyButtonTappedEvent(final int code, final String name, final boolean isEngagement) {
        super(code, name, isEngagement);
    }
}
