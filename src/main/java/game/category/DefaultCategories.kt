/*
 * A category search state holding a most-popular list and the full list of categories.
 */
package game.category

import kotlinx.collections.immutable.ImmutableList

data class DefaultCategories(
    val mostPopular: ImmutableList<GameCategory>,
    val allCategories: ImmutableList<GameCategory>
) : CategorySearchState {
    /**
     * Prints under the short name Default.
     */
    override fun toString(): String = "Default(mostPopular=$mostPopular, allCategories=$allCategories)"
}
