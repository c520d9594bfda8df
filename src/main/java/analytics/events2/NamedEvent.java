/*
 * Base for events that carry only a name and are never enabled: the flag passed up is false, and
 * isEnabled returns false as well.
 */
package analytics.events2;

public abstract class NamedEvent extends TrackedEvent {

    public final String name;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public NamedEvent(String name) {
        super(false);
        this.name = name;
    }
}
