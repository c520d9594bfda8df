/*
 * Wraps a no-argument callback as a one-argument function whose behavior depends on kind: it
 * returns the callback's result, sets progress-bar semantics from it, converts it to Float, runs
 * it only when the Boolean event is false, or discards the result.
 */
package app.scan

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

class ActionAdapter(
    private val kind: Int,
    private val callback: () -> Any?,
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? = when (kind) {
        4 -> callback()
        7 -> {
            // A NaN progress becomes 0, so the range info never holds NaN.
            val progress = (callback() as Float).takeUnless { it.isNaN() } ?: 0f
            (event as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo(progress, 0f..1f)
            Unit
        }
        8 -> (callback() as Number).toFloat()
        9, 11 -> {
            if (!(event as Boolean)) {
                callback()
            }
            Unit
        }
        // the remaining kinds ignore their argument
        else -> {
            callback()
            Unit
        }
    }
}
