package app.importflow

import game.category.GameCategory
import logging.Logger

/**
 * Usage is recorded before the text input is cleared, so each start begins with empty input.
 */
public suspend fun ImportViewModel.startImport(request: GameCategory) {
    Logger.debug { "startImport: $request" }
    categorySource.recordCategoryUsage(request)
    textInput.value = ""
}
