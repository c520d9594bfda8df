/*
 * Starts an import for a game category by recording its usage, then clearing textInput.
 */
package app.importflow

import game.category.GameCategory
import logging.Logger

public suspend fun TextImportComponent.startImport(request: GameCategory) {
    Logger.debug { "startImport: $request" }
    gameCategorySource.recordCategoryUsage(request)
    textInput.value = ""
}
