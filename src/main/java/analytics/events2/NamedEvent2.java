/*
 * Abstract FlagEvent base that keeps a display name for getName and hands false upward; isEnabled
 * is final, so subclasses cannot change its result.
 */
package analytics.events2;

import analytics.events2.FlagEvent;

/**
 * Disabled.
 */
public abstract class NamedEvent2 extends FlagEvent {
    public final String name;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public NamedEvent2(String name) {
        super(false);
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }
}
