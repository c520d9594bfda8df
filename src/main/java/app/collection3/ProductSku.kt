/*
 * Pairs a SKU with the condition, variant and language strings that go with it.
 */
package app.collection3

import app.collection.sku.ProductSku as Sku

data class ProductSku(
    val sku: Sku,
    val condition: String,
    val variant: String,
    val language: String
)
