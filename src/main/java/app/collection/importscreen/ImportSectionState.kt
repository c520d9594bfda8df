/*
 * Snapshot of the chosen category, the filtered category list and the error flag that the import
 * form renders.
 */
package app.collection.importscreen

import kotlinx.collections.immutable.ImmutableList
import game.category.GameCategory

internal data class ImportSectionState(
    val activeGameCategory: GameCategory?,
    val searchedCategories: ImmutableList<GameCategory>,
    val isErrorVisible: Boolean,
)
