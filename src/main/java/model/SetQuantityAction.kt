/*
 * ProductAction pairing a product key with a requested quantity. Any Int is accepted.
 */
package model

import app.collection3.ProductKey

data class SetQuantity(
    override val product: ProductKey,
    val newQuantity: Int,
) : ProductAction
