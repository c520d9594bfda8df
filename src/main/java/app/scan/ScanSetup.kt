/*
 * Bundles an optional setup label with the game category selection state.
 */
package app.scan

import game.category.GameCategorySelectionState

internal data class ScanSetup(
    val scanSetupLabel: ScanSetupLabel?,
    val gameCategorySelectionState: GameCategorySelectionState,
)
