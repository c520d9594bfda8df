/*
 * Defines the test tags for the product image screen: the image tags carry the product id, so each
 * product gets its own tag, while the buttons and zoom area have single tags.
 */
package com.lannotec.lannotec.collection.productimage

import collection.service.LongIds
import com.lannotec.lannotec.core.TestTag

sealed interface ProductImageTestTag : TestTag {
    data class CachedFrontImage(val productId: LongIds) : ProductImageTestTag

    data class FrontImage(val productId: LongIds) : ProductImageTestTag

    data class BackImage(val productId: LongIds) : ProductImageTestTag

    data class BackImageSmall(val productId: LongIds) : ProductImageTestTag

    sealed interface Button : ProductImageTestTag {
        data object Flip : Button
        data object Close : Button
    }

    data object Zoomable : ProductImageTestTag
}
