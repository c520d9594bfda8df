/*
 * Lazily builds a diagnostic message for a failed focus request. The page, the focus requester
 * map, the tab list and the exception are captured at construction.
 */
package app.home.tabs;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;
import kotlin.jvm.functions.Function0;

public final class FocusFailureMessage implements Function0 {
    public final int page;
    public final ImmutableMap focusRequesters;
    public final ImmutableList tabs;
    public final IllegalStateException exception;

    public FocusFailureMessage(int page, ImmutableMap focusRequesters, ImmutableList collectionItemList, IllegalStateException illegalStateException) {
        this.page = page;
        this.focusRequesters = focusRequesters;
        this.tabs = collectionItemList;
        this.exception = illegalStateException;
    }

    @Override
    public final Object invoke() {
        // The string is assembled only when invoke runs, so its cost is paid only if the message
        // is requested. The map, the list and the exception each appear through their toString.
        return "Focus requesting failed: page -> " + this.page + "; focusRequesters -> " + this.focusRequesters + "; tabs -> " + this.tabs + " \n " + this.exception;
    }
}
