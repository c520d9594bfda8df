/*
 * Sheet state that opens sort choices holding the current sort.
 */
package deck

internal data class SortOptions(
    val sort: SortState
) : DeckState
