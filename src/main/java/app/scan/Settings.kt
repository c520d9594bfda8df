package app.scan

import game.category.GameCategory

/**
 * Menu state for settings: the active game category and whether clearing scans is enabled.
 */
internal data class Settings(
    val activeGameCategory: GameCategory,
    val isClearScansEnabled: Boolean,
) : ProductMenuState
