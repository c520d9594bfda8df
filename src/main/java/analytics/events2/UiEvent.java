/*
 * Base for events built from a kind code, a name and an enabled flag, all kept in final fields.
 * The flag also goes to TrackedEvent. This class's own enabled field hides the inherited one but
 * holds the same value. getName and isEnabled are final, so subclasses can't change either.
 */
package analytics.events2;

public abstract class UiEvent extends TrackedEvent {

    /**
     * Read only by the switches below; any int is accepted, and anything other than 0 takes the
     * default branch.
     */
    public final int kind;

    public final String name;

    public final boolean enabled;

    public UiEvent(int kind, String name, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.name = name;
        this.enabled = enabled;
    }

    // Every kind resolves to the same name.
    @Override
    public final String getName() {
        switch (kind) {
            case 0:
                return this.name;
            default:
                return this.name;
        }
    }

    // Every kind resolves to the same flag.
    @Override
    public final boolean isEnabled() {
        switch (kind) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }
}
