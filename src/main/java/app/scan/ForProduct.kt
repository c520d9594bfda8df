/*
 * Immutable record of one product entry: its key, variants, quantity, names and optional new ids,
 * usable as an EmptyMarker.
 */
package app.scan

import app.collection3.ProductKey
import app.collection3.ProductVariants
import collection.service.LongIds

internal data class ForProduct(
    val productKey: ProductKey,
    val variants: ProductVariants,
    val quantity: Int,
    val productName: String,
    val setName: String?,
    val newProductId: LongIds?,
) : EmptyMarker
