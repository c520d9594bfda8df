/*
 * Abstract base for import analytics events; it stores a display name and a kind and hands false
 * to FlagEvent. The file-import subclasses pass kind 0, and the text-import ones pass 1.
 */
package analytics.events2;

import analytics.events2.FlagEvent;

public abstract class ImportEvent extends FlagEvent {
    public final int kind;
    public final String name;

    // Every kind currently behaves the same.
    @Override
    public final boolean isEnabled() {
        // Case 0 falls through to default, so any kind yields false.
        switch (kind) {
            case 0:
            default:
                return false;
        }
    }

    @Override
    public final String getName() {
        switch (kind) {
            default:
                return name;
        }
    }

    public ImportEvent(String name, int kind) {
        super(false);
        this.kind = kind;
        this.name = name;
    }
}
