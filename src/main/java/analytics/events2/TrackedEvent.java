/*
 * Root event type: subclasses supply getName, and isEnabled returns the constructor flag unless a
 * subclass overrides it.
 */
package analytics.events2;

public abstract class TrackedEvent {

    public final boolean enabled;

    public abstract String getName();

    public boolean isEnabled() {
        return this.enabled;
    }

    public TrackedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
