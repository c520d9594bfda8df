package deck;

import common.CollectionUtils;
import kotlin.jvm.functions.Function0;
import lists.DeckViewState;
import lists.PagePosition;

/**
 * Boolean checks on the deck list state, selected by kind.
 */
public final class DeckStateCheck implements Function0 {
    public final DeckViewState state;
    public final int kind;

    public DeckStateCheck(DeckViewState deckViewState, int i) {
        this.kind = i;
        this.state = deckViewState;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            // Kinds 0 and 1 are exact opposites: any card on either board, versus both boards
            // empty.
            return Boolean.valueOf(this.state.content.mainboard.count() > 0 || this.state.content.sideboard.count() > 0);
        } else if (this.kind == 1) {
            return Boolean.valueOf(this.state.content.mainboard.count() == 0 && this.state.content.sideboard.count() == 0);
        } else {
            // True when the first listed page index is within six of the total.
            DeckViewState deckViewState = this.state;
            PagePosition pagePosition = (PagePosition) CollectionUtils.firstOrNull(deckViewState.current().pages);
            // Example: with 20 pages, a first index of 14 or more gives true. With zero pages the
            // result is always false, and a missing first page counts as index 0.
            return Boolean.valueOf((pagePosition != null ? pagePosition.index : 0) >= deckViewState.current().totalPages - 6 && deckViewState.current().totalPages > 0);
        }
    }
}
