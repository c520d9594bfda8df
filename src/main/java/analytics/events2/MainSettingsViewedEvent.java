/*
 * Event with a shared INSTANCE named "Main Settings Viewed" through NamedEvent2; any two instances
 * are equal whatever name they carry, which is why hashCode returns one constant.
 */
package analytics.events2;

public final class MainSettingsViewedEvent extends NamedEvent2 {
    public static final MainSettingsViewedEvent INSTANCE = new MainSettingsViewedEvent("Main Settings Viewed");

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainSettingsViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -859126211;
    }

    @Override
    public final String toString() {
        // Label differs from the constructor's name.
        return "MainSettings";
    }

    public MainSettingsViewedEvent(final String name) {
        super(name);
    }
}
