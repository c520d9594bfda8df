package camera.analysis

import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * Analyzes frames of type [T] one at a time on [dispatcher].
 */
interface ImageAnalyzer<T> : Closeable {
    val dispatcher: CoroutineContext

    suspend fun analyze(image: T)
}
