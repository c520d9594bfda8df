package app.scan3

import app.collection3.ProductKey
import app.util.toLatLng

// The scan list's rules (SharedStateHolder kind 22), on the list as a map by ProductKey; the in-memory list and the
// Room storage apply the same ones.

/**
 * A product already on the list keeps its entry; only its quantity grows by the added one and its date becomes the
 * new scan's.
 */
internal fun Map<ProductKey, ScannedProduct>.withProduct(product: ScannedProduct): Map<ProductKey, ScannedProduct> {
    val key = product.toLatLng()
    val existing = this[key]
        ?: return this + (key to product)
    return this + (key to existing.copy(quantity = existing.quantity + product.quantity, dateAdded = product.dateAdded))
}

/**
 * The untouched entries followed by the merged ones. Example: {A:2, B:1} plus [A:3] gives {B:1, A:5}.
 */
internal fun Map<ProductKey, ScannedProduct>.withProducts(products: List<ScannedProduct>): Map<ProductKey, ScannedProduct> {
    val remaining = toMutableMap()
    val added = mutableMapOf<ProductKey, ScannedProduct>()
    products.forEach { product ->
        val key = product.toLatLng()
        val existing = added[key] ?: remaining.remove(key)
        added[key] = if (existing != null) existing.copy(quantity = existing.quantity + product.quantity) else product
    }
    return remaining + added
}

/** Capped at 999, the same upper bound [withQuantity] uses. */
internal fun Map<ProductKey, ScannedProduct>.increased(productKey: ProductKey): Map<ProductKey, ScannedProduct> {
    val product = this[productKey] ?: return this
    return this + (productKey to product.copy(quantity = (product.quantity + 1).coerceAtMost(999)))
}

/** A quantity that reaches 0 removes the product. Example: 1 becomes a removal, 3 becomes 2. */
internal fun Map<ProductKey, ScannedProduct>.decreased(productKey: ProductKey): Map<ProductKey, ScannedProduct> {
    val product = this[productKey] ?: return this
    val quantity = (product.quantity - 1).coerceAtLeast(0)
    return if (quantity > 0) this + (productKey to product.copy(quantity = quantity)) else this - productKey
}

/** Clamped to 1..999, so setting a quantity never removes a product. Example: 0 becomes 1 and 1500 becomes 999. */
internal fun Map<ProductKey, ScannedProduct>.withQuantity(productKey: ProductKey, quantity: Int): Map<ProductKey, ScannedProduct> {
    val product = this[productKey] ?: return this
    return this + (productKey to product.copy(quantity = quantity.coerceIn(1, 999)))
}

/** Removing before inserting puts the new entry last, even when its key equals [productKey]. */
internal fun Map<ProductKey, ScannedProduct>.replaced(productKey: ProductKey, product: ScannedProduct): Map<ProductKey, ScannedProduct> =
    (this - productKey) + (product.toLatLng() to product)
