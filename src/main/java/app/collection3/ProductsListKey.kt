/*
 * Wraps a product-list identifier string in a serializable inline value class.
 */
package app.collection3

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ProductsListKey(val value: String)
