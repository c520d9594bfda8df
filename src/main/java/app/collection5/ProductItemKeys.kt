package app.collection5

import app.collection3.ProductKey

/** The key of a product row: its product id and SKU. */
fun toProductKey(item: ProductItem): ProductKey = ProductKey(item.id, item.sku)
