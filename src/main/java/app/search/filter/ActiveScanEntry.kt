/*
 * Scan-entry state for an active entry: the game being previewed together with its entry options.
 */
package app.search.filter

import game.category.GameCategory

public data class ActiveScanEntry(
    public val previewGame: GameCategory,
    public val entryOptions: ScanEntryOptions
) : ScanEntryState {

    override fun toString(): String =
        "Active(previewGame=$previewGame, entryOptions=$entryOptions)"
}
