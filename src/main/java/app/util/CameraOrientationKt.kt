/*
 * Bridges a Task into coroutines and does camera rotation arithmetic. awaitTask answers at once
 * for a finished task and otherwise suspends until a completion listener fires.
 * getRelativeImageRotation combines two rotations according to camera facing, and
 * surfaceRotationToDegrees maps the four surface rotation codes to degrees.
 */
package app.util

import executors.ImmediateExecutor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ListenerAdapter
import tasks.Task

suspend fun <TResult : Any> Task<TResult>.awaitTask(): TResult {
    if (!isComplete()) {
        // The continuation is handed to the listener adapter, which runs on the immediate
        // executor.
        return suspendCancellableCoroutine { continuation ->
            val executor = ImmediateExecutor.INSTANCE
            addCompleteListener(executor, ListenerAdapter(25, continuation))
        }
    } else {
        // The exception is checked before the canceled flag, so a failed task rethrows its own
        // exception.
        val completionException = getException()
        if (completionException != null) {
            throw completionException
        }
        if (canceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return getResult() as TResult
    }
}

fun getRelativeImageRotation(
    destRotationDegrees: Int,
    sourceRotationDegrees: Int,
    isOppositeFacing: Boolean
): Int {
    // Adding 360 keeps the difference non-negative for inputs in 0..359. With source 90 and dest
    // 270, opposite facing gives (90 − 270 + 360) % 360 = 180, and same facing gives (90 + 270) %
    // 360 = 0.
    val result = if (isOppositeFacing) {
        (sourceRotationDegrees - destRotationDegrees + 360) % 360
    } else {
        (sourceRotationDegrees + destRotationDegrees) % 360
    }
    if (Logger.isLoggable(2, "CameraOrientationUtil")) {
        Logger.log(
            "CameraOrientationUtil",
            "getRelativeImageRotation: destRotationDegrees=${destRotationDegrees}, sourceRotationDegrees=${sourceRotationDegrees}, isOppositeFacing=${isOppositeFacing}, result=${result}"
        )
    }
    return result
}

fun surfaceRotationToDegrees(surfaceRotation: Int): Int =
    when (surfaceRotation) {
        0 -> {
            0
        }

        1 -> {
            90
        }

        2 -> {
            180
        }

        3 -> {
            270
        }

        else -> {
            // Only codes 0 to 3 are accepted.
            throw IllegalArgumentException("Unsupported surface rotation: ${surfaceRotation}")
        }
    }
