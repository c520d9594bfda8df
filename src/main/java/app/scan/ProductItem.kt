/*
 * Wraps a product key as list click data that prints as Product(key=...).
 */
package app.scan

import app.collection3.ProductKey

data class ProductItem(val key: ProductKey) : ListClickData {
    override fun toString(): String = "Product(key=$key)"
}
