@file:JvmName("ProductKeyFormat")

package app.scan

import app.collection3.ProductKey
import collection.service.LongIds

/**
 * The product id of [key] as its log lines print it; Java reads it here because the value-class
 * getter of ProductKey.productId is not callable from Java.
 */
fun productIdText(key: ProductKey): String = key.productId.toString()

/**
 * A raw product id printed as a [LongIds], for Java log lines and toString.
 */
fun productIdText(id: Long): String = LongIds(id).toString()
