package app.deeplink

import game.category.GameCategory

/**
 * /scan?id=<categoryId>: opens the scanner, for the given game when the id is known.
 */
data class ScanDeepLink(val category: GameCategory?) : DeepLink2
