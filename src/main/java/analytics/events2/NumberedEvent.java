/*
 * Base for events that keep a code, a name and an engagement flag, also passing the flag to
 * TrackedEvent; both overrides are final.
 */
package analytics.events2;

public abstract class NumberedEvent extends TrackedEvent {
    public final int code;
    public final String name;
    public final boolean isEngagement;

    public NumberedEvent(final int code, final String name, final boolean isEngagement) {
        super(isEngagement);
        this.code = code;
        this.name = name;
        this.isEngagement = isEngagement;
    }

    @Override
    public final String getName() {
        // Code 0 and every other code return the same name.
        switch (this.code) {
            case 0:
                return this.name;
            default:
                return this.name;
        }
    }

    @Override
    public final boolean isEnabled() {
        // Returns the stored flag for any code.
        if (this.code != 0) {
            return this.isEngagement;
        } else {
            return this.isEngagement;
        }
    }
}
