package game.category

import app.lists.CollectionItemList

data class DefaultCategories(
    val mostPopular: CollectionItemList<CategoryInfo>,
    val allCategories: CollectionItemList<CategoryInfo>
) : CategoryItem {
    /**
     * toString labels both lists under "Default" rather than the class name.
     */
    override fun toString(): String = "Default(mostPopular=$mostPopular, allCategories=$allCategories)"
}
