package model

import app.collection3.ProductKey

/**
 * A change to the quantity of one product ([Increase], [Decrease], [SetQuantity]).
 */
sealed interface ProductAction {
    val product: ProductKey
}
