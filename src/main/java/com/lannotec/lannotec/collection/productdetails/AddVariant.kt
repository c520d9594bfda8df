/*
 * Holds the state of the dialog for adding another variant: product id, variants, quantity,
 * product name and optional set name come from the constructor, while title, button text and test
 * tag are fixed.
 */
package com.lannotec.lannotec.collection.productdetails

import collection.service.LongIds as ProductId
import app.productdetails2.ProductDetailsCallback
import com.lannotec.lannotec.collection.productdetails.VariantDialogState as ProductDetailsState
import com.lannotec.lannotec.R
import app.collection3.ProductVariants

data class AddVariant(
    override val productId: ProductId,
    override val variants: ProductVariants,
    override val quantity: Int,
    override val productName: String,
    override val setName: String?
) : ProductDetailsCallback,
    ProductDetailsState {
    override val testTag = ProductDetailsTestTag.AddAnotherAddLabel

    override val title: Int
        get() = R.string.productDetailsAddVariantTitle

    override val positiveButtonText: Int
        get() = R.string.productDetailsAddAnotherConfirmButtonText

    /**
     * Always false here, unlike SelectVariantForPricing, where it is true.
     */
    override val confirmEnabled: Boolean
        get() = false
}
