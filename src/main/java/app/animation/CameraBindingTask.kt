/*
 * Rebinds the camera for preview and frame analysis. Each run builds a new ImageAnalysis that
 * feeds frames to the ByteChannel on the given executor, unbinds everything from the
 * TorchController's camera source, and then binds the preview and the analysis to the lifecycle
 * owner. When there is no source or no matching camera, CameraStandIn may take the analyzer
 * instead. The outcome goes to the health monitor's recovery: success starts a reset, and failure
 * reports BindingFailed. The preview's surface provider is attached last, whatever the outcome.
 */
package app.animation

import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.lifecycle.LifecycleOwner
import camera.analysis.ByteChannel
import camera.health.BindingFailed
import camera.health.CameraBindingMessage
import camera.health.CameraHealthMonitor
import camera.health.CameraPipelineFactory
import camera.health.CameraResource
import camera.health.resetSuspend
import app.camera2.TorchController
import app.errors.AppException
import app.settings.ResolutionConfig
import logging.Logger
import java.util.Arrays
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.launch

class CameraBindingTask(
    private val cameraState: TorchController,
    private val cameraViewModel: CameraResource,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: CameraSelector,
    private val previewUseCase: Preview,
    private val previewView: Preview.SurfaceProvider,
    private val highResolutionEnabled: Boolean,
    private val resolutionConfig: ResolutionConfig,
    private val executor: ExecutorService,
    private val imageAnalyzer: ByteChannel
) {
    suspend fun run() {
        val builder = ImageAnalysis.Builder()
        if (!highResolutionEnabled) {
            builder.setImageQueueDepth(2)
        }
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so a slow
        // ByteChannel only ever receives the newest image.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // The configured resolution is a target, not a requirement. If the camera lacks it, the
        // closest larger size is tried first and then the closest smaller one.
        builder.setResolutionSelector(
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(resolutionConfig.resolution, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER),
                )
                .build(),
        )
        val imageAnalysis = builder.build()
        // The analyzer and its executor are set together, so a reader sees a matching pair.
        imageAnalysis.setAnalyzer(executor, imageAnalyzer)
        // boundCamera stays null on every failure path, because it is assigned again only when
        // bindToLifecycle returns.
        cameraState.boundCamera = null
        val cameraSource = cameraState.cameraSource
        if (cameraSource != null) {
            cameraSource.unbindAll()
        }
        // Both casts assume concrete implementations. A different CameraResource or logger type
        // throws ClassCastException here, after unbinding but before any new binding.
        val monitor = cameraViewModel as CameraHealthMonitor
        val pipeline = monitor.logger as CameraPipelineFactory
        Logger.infoLazy(1, CameraBindingMessage(pipeline, 1))
        val useCases = arrayOf<UseCase>(previewUseCase, imageAnalysis)
        val cameraSource2 = cameraState.cameraSource
        var cause: Exception? = null
        var hasCamera = false
        if (cameraSource2 != null) {
            // A camera whose information cannot be read counts as unavailable, not as an error.
            try {
                hasCamera = cameraSource2.hasCamera(cameraSelector)
            } catch (e: CameraInfoUnavailableException) {
                // the selector matches no available camera
            }
        }
        // A missing source and a selector with no match both become an AppException handed to
        // recovery, unless the stand-in camera (a JVM host with camera.image set) takes the analysis.
        if ((cameraSource2 == null || !hasCamera) &&
            camera.CameraStandIn.bind(lifecycleOwner, executor, imageAnalyzer)
        ) {
            cause = null
        } else if (cameraSource2 == null || !hasCamera) {
            val msg = "Camera not available for the selector: $cameraSelector"
            Logger.warning(msg, 6, null)
            cause = AppException(msg)
        } else {
            try {
                // Arrays.copyOf(useCases, 2) passes both entries, preview first and then analysis,
                // as the vararg.
                cameraState.boundCamera = cameraSource2.bindToLifecycle(lifecycleOwner, cameraSelector, *Arrays.copyOf(useCases, 2))
                cause = null
            } catch (throwable: Exception) {
                cause = throwable
                // Any Exception from binding is kept as the cause rather than rethrown, so the
                // recovery report and the surface-provider step still run.
                Logger.errorLazy(throwable, { "Failed to bind camera to lifecycle" }, 2)
            }
        }
        val recovery = monitor.recovery
        if (cause == null) {
            Logger.infoLazy(1, CameraBindingMessage(pipeline, 0))
            // The reset runs in the recovery scope's coroutine, so run() returns without waiting
            // for it.
            recovery.scope.launch { recovery.resetSuspend() }
        } else {
            recovery.reportAnomaly(BindingFailed(cause))
        }
        previewUseCase.setSurfaceProvider(previewView)
    }
}
