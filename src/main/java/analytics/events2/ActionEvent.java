/*
 * Base for events made from a name and an enabled flag, which serves both through final accessors.
 */
package analytics.events2;

public abstract class ActionEvent extends TrackedEvent {

    public final String name;

    public final boolean enabled;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public ActionEvent(String name, boolean enabled) {
        super(enabled);
        this.name = name;
        // Hides TrackedEvent.enabled, but both are final and set from the same argument, so they
        // always match.
        this.enabled = enabled;
    }
}
