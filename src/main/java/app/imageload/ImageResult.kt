/*
 * Describes a finished image load: the image, the request it answers, where the data came from,
 * its cache keys and sampling flags.
 */
package app.imageload

import cache.MemoryCacheKey
import image.LoadedImage
import source.ImageDataSource

data class ImageResult(
    val image: LoadedImage,
    val request: HealthLogger,
    val dataSource: ImageDataSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ResultProvider {
    /**
     * Satisfies ResultProvider by returning the request this result belongs to.
     */
    override fun getResult(): HealthLogger {
        return request
    }

    override fun toString(): String {
        return "SuccessResult(image=$image, request=$request, dataSource=$dataSource, " +
            "memoryCacheKey=$memoryCacheKey, diskCacheKey=$diskCacheKey, isSampled=$isSampled, " +
            "isPlaceholderCached=$isPlaceholderCached)"
    }
}
