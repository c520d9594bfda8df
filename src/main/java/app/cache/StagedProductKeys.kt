package app.cache

import app.collection3.ProductKey

/** The key of a staged product: its product id and the id of its SKU. */
fun StagedProductItem.toProductKey(): ProductKey = ProductKey(id, sku.sku)
