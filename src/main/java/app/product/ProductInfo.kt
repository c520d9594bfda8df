/*
 * Holds the product name and game category that the set search needs.
 */
package app.product

import game.category.GameCategory

data class ProductInfo(
    val name: String,
    val gameCategory: GameCategory,
)
