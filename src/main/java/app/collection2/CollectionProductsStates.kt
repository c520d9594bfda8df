package app.collection2

import app.collection3.CollectionProduct
import app.collection3.ProductKey

/** The products screen before any selection: browsing the collection's products. */
data object InitialLoadState : ProductsState

/** The collection's products that match the search query, in the chosen sort order. */
data class ProductsList(val products: List<CollectionProduct>)

/** The product's key: its id and SKU. */
val CollectionProduct.key: ProductKey get() = ProductKey(id, sku)

/** A blank query matches every product; otherwise the name, set name or set code must contain it. */
fun CollectionProduct.matches(query: String): Boolean =
    query.isBlank() || listOfNotNull(name, setName, setCode).any { it.contains(query, ignoreCase = true) }
