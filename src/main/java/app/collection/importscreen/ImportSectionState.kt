package app.collection.importscreen

import collections.CollectionItemList
import game.category.GameCategory

/**
 * activeGameCategory is null until a category is chosen. isErrorVisible controls the details
 * field's supporting text.
 */
internal data class ImportSectionState(
    val activeGameCategory: GameCategory?,
    val searchedCategories: CollectionItemList<GameCategory>,
    val isErrorVisible: Boolean,
)
