package com.lannotec.lannotec.collection.productdetails

import app.collection3.ProductVariants
import collection.service.LongIds as ProductId

/**
 * What the add, edit and select-variant-for-pricing dialogs show: the product and its variants,
 * the quantity, the title and the confirm button's text, and whether confirm starts enabled.
 */
interface VariantDialogState {
    val productId: ProductId
    val variants: ProductVariants
    val quantity: Int
    val productName: String
    val setName: String?
    val testTag: ProductDetailsTestTag
    val title: Int
    val positiveButtonText: Int
    val confirmEnabled: Boolean
}
