/*
 * Switches the torch on or off. Any Exception is logged and reported through onFailure instead of
 * propagating to the calling coroutine.
 */
package app.animation

import app.camera2.TorchController
import logging.Logger

class CameraOpenTask(
    private val cameraState: TorchController,
    private val enabled: Boolean,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        try {
            cameraState.enableTorch(enabled)
        } catch (throwable: Exception) {
            Logger.errorLazy(throwable, { "Camera toggle torch failed" }, 2)
            onFailure()
        }
    }
}
