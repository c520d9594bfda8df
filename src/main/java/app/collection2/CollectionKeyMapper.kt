/*
 * Maps a saved products-list key and its source collection to a copy action or a move action,
 * depending on the mapper's type; the companion holds one ready mapper for each type.
 */
package app.collection2

import app.collection.select.CopyProductsList
import app.collection.select.MoveProductsList
import app.collection3.CollectionId
import app.collection3.ProductsListKey

class CollectionKeyMapper(
    val type: Int
) : Function2<ProductsListKey, CollectionId, Any> {

    /**
     * Type 0 gives CopyProductsList, and every other value, including 1, gives MoveProductsList,
     * both built from the same two arguments.
     */
    override fun invoke(listKey: ProductsListKey, collectionId: CollectionId): Any = when (type) {
        TYPE_LIST -> {
            CopyProductsList(
                sourceCollectionId = collectionId,
                productsListKey = listKey
            )
        }

        else -> {
            MoveProductsList(
                sourceCollectionId = collectionId,
                productsListKey = listKey
            )
        }
    }

    companion object {

        private const val TYPE_LIST = 0

        private const val TYPE_COLLECTION = 1

        val listKeyMapper = CollectionKeyMapper(TYPE_LIST)

        val collectionKeyMapper = CollectionKeyMapper(TYPE_COLLECTION)
    }
}
