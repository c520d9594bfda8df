package com.lannotec.lannotec.collection.productimage

import O9.ProductId
import com.lannotec.lannotec.core.TestTag

/**
 * Image tags are data classes, so tags for the same product ID compare equal and different
 * products get distinct tags.
 */
sealed interface ProductImageTestTag : TestTag {
    data class CachedFrontImage(val productId: ProductId) : ProductImageTestTag

    data class FrontImage(val productId: ProductId) : ProductImageTestTag

    data class BackImage(val productId: ProductId) : ProductImageTestTag

    data class BackImageSmall(val productId: ProductId) : ProductImageTestTag

    sealed interface Button : ProductImageTestTag {
        data object Flip : Button
        data object Close : Button
    }

    data object Zoomable : ProductImageTestTag
}
