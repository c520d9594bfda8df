/*
 * Identifies a product set by its name and game category.
 */
package app.collection3

import game.category.GameCategory

data class ProductsSetKey(
    val name: String,
    val gameCategory: GameCategory
)
