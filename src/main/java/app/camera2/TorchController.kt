/*
 * Switches the torch on the camera held in boundCamera and suspends until the CameraX enable
 * future completes. The continuation goes to TorchToggleRunnable, which runs on the main executor.
 * With no bound camera, the call fails immediately with IllegalStateException.
 */
package app.camera2

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TorchController(
    val cameraSource: ProcessCameraProvider,
    private val context: Context,
) {
    /**
     * Must be set to a bound camera before enableTorch is called.
     */
    var boundCamera: Camera? = null

    suspend fun enableTorch(enable: Boolean) = suspendCoroutine<Unit> { cont ->
        val camera = boundCamera
        val cameraControl = camera?.cameraControl
        if (camera != null && cameraControl != null) {
            val listenableFuture = cameraControl.enableTorch(enable)
            listenableFuture.addListener(
                TorchToggleRunnable(camera, enable, cont),
                context.mainExecutor,
            )
        } else {
            cont.resumeWithException(IllegalStateException("Camera unavailable"))
        }
    }
}
