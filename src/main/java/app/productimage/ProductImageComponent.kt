/*
 * Builds four image URLs for one product when constructed and registers them as this sheet's state
 * through a flow that emits that single value. The close button dismisses the overlay.
 */
package app.productimage

import app.images.ImageSide
import app.images.ImageUrlBuilder
import collection.service.LongIds as ProductId
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.flowOf
import model.DefaultsHolder

class ProductImageComponent(
	productId: ProductId,
    cachedImageSize: DefaultsHolder,
	componentContext: ComponentContext
)
	: BaseSheet(componentContext)
{
	/**
	 * Both full-size views use XX_LARGE. The front also gets a URL at the caller's cached size,
	 * and the back gets a SMALL one.
	 */
	val productImages = ProductItemImage(
		productId = productId,
		frontProductImageUrl = ImageUrlBuilder.buildUrl(
			productId,
			DefaultsHolder.XX_LARGE,
			ImageSide.FRONT
		),

		frontProductCachedImageUrl = ImageUrlBuilder.buildUrl(
			productId,
            cachedImageSize,
			ImageSide.FRONT
		),
		backProductImageUrl = ImageUrlBuilder.buildUrl(
			productId,
			DefaultsHolder.XX_LARGE,
			ImageSide.BACK
		),
		backProductSmallImageUrl = ImageUrlBuilder.buildUrl(
			productId,
			DefaultsHolder.SMALL,
			ImageSide.BACK
		)
	)

    init {
        // The URLs are fixed after construction, so a one-value flow is enough.
        registerState(ProductItemImage::class, productImages) { flowOf(productImages) }
    }

    /** The close button closes the overlay. */
    fun onCloseClick() = dismissOverlay()
}
