/*
 * Wraps the callback-based MeasurementManager calls as suspend functions. The status, trigger and
 * source calls each suspend a cancellable coroutine and hand the manager a CallbackExecutor and a
 * ContinuationOutcomeReceiver bound to that continuation, so the coroutine resumes when the
 * manager reports its outcome. Every method is open, so subclasses can replace any of these
 * bridges.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.task.ContinuationOutcomeReceiver

abstract class MeasurementApi(private val mMeasurementManager: MeasurementManager) {

    /**
     * Suspends until the receiver delivers the manager's status code, then returns that Int.
     */
    open suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine<Int> { continuation ->
            mMeasurementManager.getMeasurementApiStatus(
                CallbackExecutor(0),
                ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    /**
     * Suspends until the manager reports the outcome of registering the trigger URI. Any result
     * value is dropped, and the caller only learns that the call finished.
     */
    open suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                uri,
                CallbackExecutor(0),
                ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    /**
     * The event is passed through unchanged, null included. Like registerTrigger, this returns
     * once the receiver resumes the continuation.
     */
    open suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                uri,
                event,
                CallbackExecutor(0),
                ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    open suspend fun registerAppInstall(request: HealthLogger) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    open suspend fun registerWebSource(request: WebSourceRequest) {
        coroutineScope {
        }
    }

    open suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    open suspend fun registerWebTrigger(request: CameraLogMessage) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }
}
