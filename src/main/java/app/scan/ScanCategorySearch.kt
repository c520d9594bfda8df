/*
 * Holds the category search state that the scan screen uses.
 */
package app.scan

import game.category.CategorySearchState

data class ScanCategorySearch(val state: CategorySearchState)
