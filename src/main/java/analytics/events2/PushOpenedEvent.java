/*
 * Singleton event built on FlaggedEvent with its name and variant 1. Equality is by class alone,
 * so hashCode is constant, and toString gives a short label.
 */
package analytics.events2;

public final class PushOpenedEvent extends FlaggedEvent {

    public static final PushOpenedEvent INSTANCE = new PushOpenedEvent("Push Notification Opened", 1);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof PushOpenedEvent);
    }

    @Override
    public final int hashCode() {
        return -33740073;
    }

    @Override
    public final String toString() {
        return "Opened";
    }

    public PushOpenedEvent(String name, int variant) {
        super(name, variant);
    }
}
