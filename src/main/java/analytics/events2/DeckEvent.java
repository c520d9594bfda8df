/*
 * Base for deck events that keeps a name and an engagement flag; getName and isEnabled return them
 * unchanged and are final, and the flag is also handed to TrackedEvent.
 */
package analytics.events2;

public abstract class DeckEvent extends TrackedEvent {
    public final String name;
    public final boolean isEngagement;

    public DeckEvent(final String name, final boolean isEngagement) {
        super(isEngagement);
        this.name = name;
        this.isEngagement = isEngagement;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEnabled() {
        return this.isEngagement;
    }
}
