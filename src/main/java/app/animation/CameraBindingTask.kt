package app.animation

import android.os.Trace
import androidx.lifecycle.LifecycleOwner
import camera.analysis.ByteChannel
import camera.health.BindingFailedEvent
import camera.health.CameraBindingMessage
import camera.health.CameraHealthMonitor
import camera.health.CameraPipelineFactory
import camera.health.CameraResource
import camera.health.RecoveryResetCoroutine
import app.camera2.TorchController
import app.errors.AppException
import app.productdetails2.LazyProviderFactory
import app.settings.ResolutionConfig
import com.google.android.gms.internal.measurement.A1_2
import E.W_2
import E.Z_2
import E.l0_2
import app.core.D6_2
import logging.Logger
import java.util.Arrays
import java.util.concurrent.ExecutorService
import r.g
import y.G_2
import y.p0_2
import y.p_2
import y.e0_2
import y.D_2
import y.s_2

class CameraBindingTask(
    private val cameraState: TorchController,
    private val cameraViewModel: CameraResource,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: p_2,
    private val previewUseCase: e0_2,
    private val previewView: T.j_2,
    private val highResolutionEnabled: Boolean,
    private val resolutionConfig: ResolutionConfig,
    private val executor: ExecutorService,
    private val imageAnalyzer: ByteChannel
) {
    /**
     * Builds the analysis use case, binds preview and analysis to the lifecycle, then reports
     * success or failure to the monitor's recovery.
     */
    suspend fun run() {
        val builder = D_2(0)
        if (!highResolutionEnabled) {
            builder.b.w(W_2.P, 2)
        }
        builder.b.w(W_2.M, 0)
        val selectorBuilder = A1_2.c(resolutionConfig.resolution)
        builder.b.w(Z_2.q, selectorBuilder)
        val imageAnalysisConfig = l0_2.s(builder.b)
        val analysisUseCaseConfig = W_2(imageAnalysisConfig)
        Z_2.r(analysisUseCaseConfig)
        val imageAnalysis = G_2(analysisUseCaseConfig)
        // The analyzer and its executor are set under the same lock, so a reader holding it sees a
        // matching pair.
        synchronized(imageAnalysis.p) {
            val analyzerState = imageAnalysis.q
            if (analyzerState != null) {
                val wrappedAnalyzer = g(7, imageAnalyzer)
                synchronized(analyzerState.t) {
                    analyzerState.a = wrappedAnalyzer
                    analyzerState.g = executor
                }
            }
            if (imageAnalysis.s == null) {
                imageAnalysis.o()
            }
            imageAnalysis.r = executor
            imageAnalysis.s = imageAnalyzer
        }
        // Cleared before rebinding, so a failed bind leaves no stale camera behind.
        cameraState.boundCamera = null
        val cameraSource = cameraState.cameraSource
        if (cameraSource != null) {
            cameraSource.a.h()
        }
        val monitor = cameraViewModel as CameraHealthMonitor
        val pipeline = monitor.logger as CameraPipelineFactory
        Logger.infoLazy(1, CameraBindingMessage(pipeline, 1))
        val useCases = arrayOf<p0_2>(previewUseCase, imageAnalysis)
        val cameraSource2 = cameraState.cameraSource
        var cause: Exception? = null
        var hasCamera = false
        if (cameraSource2 != null) {
            // The section is ended in finally, so it closes even when the selector check throws.
            Trace.beginSection(D6_2.d("CX:hasCamera"))
            // IllegalArgumentException means no camera matches the selector. It is treated as
            // unavailable, not rethrown.
            try {
                cameraSelector.c((cameraSource2.a.e as s_2).a.q())
                hasCamera = true
            } catch (e: IllegalArgumentException) {
                // the selector matches no available camera
            } finally {
                Trace.endSection()
            }
        }
        // A missing source and a selector with no match both become an AppException handed to
        // recovery.
        if (cameraSource2 == null || !hasCamera) {
            val msg = "Camera not available for the selector: $cameraSelector"
            Logger.warning(msg, 6, null)
            cause = AppException(msg)
        } else {
            try {
                cameraState.boundCamera = cameraSource2.a(lifecycleOwner, cameraSelector, *Arrays.copyOf(useCases, 2))
                cause = null
            } catch (throwable: Exception) {
                cause = throwable
                Logger.errorLazy(throwable, LazyProviderFactory(23), 2)
            }
        }
        val recovery = monitor.recovery
        if (cause == null) {
            Logger.infoLazy(1, CameraBindingMessage(pipeline, 0))
            jd.G_2.w(recovery.scope, null, RecoveryResetCoroutine(recovery, null), 3)
        } else {
            recovery.onEvent(BindingFailedEvent(cause))
        }
        // The surface provider is attached whether binding succeeded or failed.
        previewUseCase.E(previewView.surfaceProvider)
    }
}
