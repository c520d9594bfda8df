/*
 * Wraps a category search state in its own importer type.
 */
package app.collection.importer

import game.category.CategorySearchState

internal data class GameCategorySearch(val state: CategorySearchState)
