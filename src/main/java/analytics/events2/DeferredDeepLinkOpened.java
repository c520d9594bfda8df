/*
 * Analytics event for opening a deferred deep link; its INSTANCE passes the display name "Deep
 * Link Opened", which omits "Deferred", and kind 0 to FlaggedEvent.
 */
package analytics.events2;

import analytics.events2.FlaggedEvent;

public final class DeferredDeepLinkOpened extends FlaggedEvent {
    public static final DeferredDeepLinkOpened INSTANCE = new DeferredDeepLinkOpened("Deep Link Opened", 0);

    public final String toString() {
        return "DeferredDeepLinkOpened";
    }

    public final int hashCode() {
        return -432979784;
    }

    /**
     * Equal to any instance of this class.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof DeferredDeepLinkOpened;
        }
        return true;
    }

    public DeferredDeepLinkOpened(String name, int kind) {
        super(name, kind);
    }
}
