@file:JvmName("ProductLogIds")

package app.scanner

import app.collection5.ProductItem

/**
 * The row's product id as plain digits, for log messages built in Java: ProductItem.id is a value
 * class, whose getter Java can't call.
 */
fun productIdText(product: ProductItem): String = product.id.id.toString()
