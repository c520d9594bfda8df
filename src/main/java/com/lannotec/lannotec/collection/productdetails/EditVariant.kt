/*
 * Holds the state of the dialog for editing a variant: a ProductKey, an optional new product id,
 * the variants, quantity, product name and set name; title and button text are fixed string
 * resources.
 */
package com.lannotec.lannotec.collection.productdetails

import collection.service.LongIds as ProductId
import app.productdetails2.ProductDetailsCallback
import com.lannotec.lannotec.collection.productdetails.VariantDialogState as ProductDetailsState
import com.lannotec.lannotec.R
import app.collection3.ProductKey
import app.collection3.ProductVariants

data class EditVariant(
    val productKey: ProductKey,
    val newProductId: ProductId?,
    override val variants: ProductVariants,
    override val quantity: Int,
    override val productName: String,
    override val setName: String?
) : ProductDetailsCallback,
    ProductDetailsState {
    /**
     * Taken from productKey at construction, so it is not part of equals; copy() runs the
     * constructor, so it follows a changed key.
     */
    override val productId: ProductId = productKey.productId

    override val testTag = ProductDetailsTestTag.EditVariantSaveLabel

    override val title: Int
        get() = R.string.productDetailsEditVariantTitle

    override val positiveButtonText: Int
        get() = R.string.productDetailsEditVariantConfirmButtonText

    override val confirmEnabled: Boolean
        get() = false
}
