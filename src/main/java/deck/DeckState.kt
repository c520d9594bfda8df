package deck

/**
 * State of the deck screen's options sheet (SortOptions, DeckMultiSelectOptions); DeckDetailContent
 * holds the one showing, or null.
 */
interface DeckState
