package app.camera2

import android.content.Context
import camera.session.CameraBinding
import camera.session.CameraSource
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TorchController(
    private val cameraSource: CameraSource,
    private val context: Context,
) {
    /**
     * Must be set before enableTorch. While null, enableTorch fails.
     */
    var cameraProvider: CameraBinding? = null

    /**
     * Fails with IllegalStateException when there is no binding, camera or camera control.
     * Otherwise the future's listener runs on the main executor.
     */
    suspend fun enableTorch(enable: Boolean) = suspendCoroutine<Unit> { cont ->
        val camera = cameraProvider?.camera()
        val cameraControl = cameraProvider?.lifecycleCamera?.cameraInternal?.cameraControl
        if (camera != null && cameraControl != null) {
            val listenableFuture = cameraControl.torchControl.enableTorch(enable)
            val areIsTorchOn = enable
            listenableFuture.addListener(
                TorchToggleRunnable(camera, areIsTorchOn, cont),
                context.mainExecutor,
            )
        } else {
            cont.resumeWithException(IllegalStateException("Camera unavailable"))
        }
    }
}
