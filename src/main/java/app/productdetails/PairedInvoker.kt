package app.productdetails

import app.request.RequestFailure
import app.request.RequestIdle
import app.request.RequestLoading
import app.request.RequestState
import app.request.RequestSuccess

/**
 * A type-erased 1-param lambda that either invokes [first] (when set) and then
 * [second] with the same argument (shapes 0, 1, 2), or routes a [RequestState]
 * to [first] on success and to [second] on failure (other shapes).
 */
class PairedInvoker(
    val first: ((Any?) -> Unit)?,
    val second: ((Any?) -> Unit)?,
    val shape: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (shape) {
            0 -> {
                // Shape 0 allows first to be null, which lets it wrap a callback that may not
                // exist yet. second is required, and if it is null the call throws
                // NullPointerException.
                if (first != null) first.invoke(p1)
                second!!.invoke(p1)
            }

            1 -> {
                first!!.invoke(p1)
                second!!.invoke(p1)
            }

            2 -> {
                first!!.invoke(p1)
                second!!.invoke(p1)
            }

            else -> {
                // A non-RequestState argument throws. Idle and Loading are ignored, and a missing
                // handler silently drops success or failure.
                val x = p1 as RequestState
                when (x) {
                    is RequestIdle -> Unit
                    is RequestSuccess -> if (first != null) first.invoke(x)
                    is RequestFailure -> if (second != null) second.invoke(x)
                    is RequestLoading -> Unit
                }
            }
        }
    }
}
