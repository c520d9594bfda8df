package app.images

import collection.service.LongIds
import model.DefaultsHolder

/**
 * Builds the address of a product's image on the image host: one file per product, side and size,
 * `{host}/{width}/{productId}.png`, the back side as `{productId}-1.png`. With the system property
 * api.serverUrl set (runs and tests), that server is the host: the image loader has its own HTTP
 * client, which the API client's ServerUrlInterceptor does not reach.
 */
object ImageUrlBuilder {
    const val IMAGE_HOST = "https://product-images.marketplace.example"

    fun buildUrl(productId: LongIds, size: DefaultsHolder, side: ImageSide): String {
        val width = when (size) {
            DefaultsHolder.SMALL -> 200
            DefaultsHolder.MEDIUM -> 400
            DefaultsHolder.XX_LARGE -> 1000
        }
        val suffix = if (side == ImageSide.BACK) "-1" else ""
        val host = System.getProperty("api.serverUrl")?.trimEnd('/') ?: IMAGE_HOST
        return "$host/$width/${productId.id}$suffix.png"
    }
}
