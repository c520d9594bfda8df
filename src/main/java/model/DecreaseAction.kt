/*
 * ProductAction holding only a product key, so equal keys give equal actions.
 */
package model

import app.collection3.ProductKey

data class Decrease(
    override val product: ProductKey,
) : ProductAction
