package deck

/**
 * A DeckState that holds the sort in effect when the sort sheet was opened.
 */
data class SortOptions(
    val sort: SortState
) : DeckState
