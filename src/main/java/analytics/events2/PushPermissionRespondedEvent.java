/*
 * Singleton event on FlaggedEvent, constructed with the name "Push Permission Responded" and
 * variant 1. Any two instances are equal, so the hash is a fixed constant.
 */
package analytics.events2;

public final class PushPermissionRespondedEvent extends FlaggedEvent {

    public static final PushPermissionRespondedEvent INSTANCE = new PushPermissionRespondedEvent("Push Permission Responded", 1);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof PushPermissionRespondedEvent);
    }

    @Override
    public final int hashCode() {
        return -2056638665;
    }

    /**
     * Short label, separate from the name passed to the constructor.
     */
    @Override
    public final String toString() {
        return "PermissionResponded";
    }

    public PushPermissionRespondedEvent(String name, int variant) {
        super(name, variant);
    }
}
