/*
 * Abstract layer that passes its enabled flag unchanged to TrackedEvent.
 */
package analytics.events2;

import analytics.events2.TrackedEvent;

public abstract class FlagEvent extends TrackedEvent {
    public FlagEvent(boolean newEnabled) {
        super(newEnabled);
    }
}
