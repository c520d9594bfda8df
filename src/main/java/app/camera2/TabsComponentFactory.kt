/*
 * Waits without blocking for the camera provider, then builds a TorchController from it and the
 * context.
 */
package app.camera2

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TabsComponentFactory : Config {
    suspend fun create(context: Context): TorchController {
        val process = suspendCoroutine { continuation ->
            val future = ProcessCameraProvider.getInstance(context)
            // The listener runs on the main executor after the future completes, so get() returns
            // without waiting.
            future.addListener({ continuation.resume(future.get()) }, context.mainExecutor)
        }
        return TorchController(process, context)
    }
}
