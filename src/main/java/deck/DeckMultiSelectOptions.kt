/*
 * Sheet state for acting on selected cards: their count and board move options.
 */
package deck

data class DeckMultiSelectOptions(
    val selectedCount: Int,
    val boardMoveOptions: BoardMoveOptions
) : DeckState
