/*
 * Marks a filter as active with the chosen game category.
 */
package app.scan

import game.category.GameCategory

data class ActiveCategory(val category: GameCategory) : CategoryFilterState {
    override fun toString(): String = "Active(category=$category)"
}
