/*
 * Selection bar state holding the selected count and board move options.
 */
package deck

public data class Visible(
    val selectedCount: Int,
    val boardMoveOptions: BoardMoveOptions,
) : SelectionBarState
