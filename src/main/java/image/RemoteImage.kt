package image

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.imageLoader
import coil.memory.MemoryCache

/** An image loaded from [url] by the app's image loader, [placeholder] until it is loaded or when it fails. */
@Composable
fun RemoteImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        onSuccess = { onSuccess() },
        onError = { onError() },
        contentScale = contentScale,
    )
}

/** Whether the image at [url] is in the image loader's memory or disk cache, so it shows at once. */
fun isImageCached(context: Context, url: String): Boolean {
    val loader = context.imageLoader
    if (loader.memoryCache?.get(MemoryCache.Key(url)) != null) return true
    return loader.diskCache?.openSnapshot(url)?.use { true } ?: false
}
