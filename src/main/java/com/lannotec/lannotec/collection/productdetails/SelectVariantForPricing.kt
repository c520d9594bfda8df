/*
 * Holds the state of the dialog for choosing which variant to price; only the key, variants and
 * product name are supplied, and every other state member is fixed.
 */
package com.lannotec.lannotec.collection.productdetails

import collection.service.LongIds as ProductId
import app.productdetails2.ProductDetailsCallback
import com.lannotec.lannotec.collection.productdetails.VariantDialogState as ProductDetailsState
import com.lannotec.lannotec.R
import app.collection3.ProductKey
import app.collection3.ProductVariants

data class SelectVariantForPricing(
    val productKey: ProductKey,
    override val variants: ProductVariants,
    override val productName: String
) : ProductDetailsCallback,
    ProductDetailsState {
    override val productId: ProductId = productKey.productId

    override val testTag = ProductDetailsTestTag.SelectVariantForPricingSaveLabel

    /**
     * Unlike the add and edit states, confirm is enabled from the start.
     */
    override val confirmEnabled: Boolean = true

    override val title: Int
        get() = R.string.productDetailsSelectVariantForPricingTitle

    /**
     * Reuses the edit dialog's confirm button text.
     */
    override val positiveButtonText: Int
        get() = R.string.productDetailsEditVariantConfirmButtonText

    /**
     * Quantity and set name are not constructor parameters: they are always 0 and null.
     */
    override val quantity: Int
        get() = 0

    override val setName: String?
        get() = null
}
