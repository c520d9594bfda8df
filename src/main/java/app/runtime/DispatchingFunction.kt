/*
 * Packs several one-argument functions into one class, where dispatcher picks the branch and
 * methodValue is the Long that branch uses. Each branch casts p1 to the type it needs, so a
 * mismatched argument throws ClassCastException. Branches 3 to 5 return the result of
 * LongIds.matches, branch 6 returns methodValue, and the others return Unit or whatever the called
 * code returns. A dispatcher outside 0 to 7 falls through to the cursor branch.
 */
package app.runtime

import androidx.compose.ui.semantics.B_2
import app.collection3.CollectionProduct
import app.id.LongIds
import app.layout.ElementOffset
import app.layout.SizedElement
import app.scan3.ScannedProduct
import app.dordalio.CursorAnchor
import app.dordalio.CursorKind
import app.dordalio.CursorPlacement
import app.dordalio.CursorSemantics
import app.ui.ElementMeasurer
import app.util.PreferenceKeys
import com.braze.requests.framework.b_2
import com.braze.requests.framework.g
import com.braze.requests.framework.h_2

class DispatchingFunction(val dispatcher: Int, val methodValue: Long) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (dispatcher) {
            0 -> {
                // Resumes the stored continuation with the outcome of the callback; if the
                // callback or the continuation is null, nothing runs and Unit is returned.
                val anomaly = p1 as Anomaly
                val callback = anomaly.callback
                if (callback != null) {
                    val continuation = anomaly.continuation
                    if (continuation != null) {
                        // runCatching turns an exception thrown by the callback into a failed
                        // Result, so the continuation receives it instead of invoke throwing.
                        val result = runCatching {
                            // Invoke the stored callback with the value
                            callback.invoke(methodValue)
                        }
                        continuation.resumeWith(result)
                    }
                }
                Unit
            }

            1 -> b_2.b(methodValue, p1 as h_2)
            2 -> g.b(methodValue, p1 as b_2)
            3 -> {
                val scanned = p1 as ScannedProduct
                val pr: Long = scanned.productId
                LongIds.matches(pr, methodValue)
            }

            4 -> {
                // Branches 3 and 4 run identical code.
                val scanned = p1 as ScannedProduct
                val pr: Long = scanned.productId
                LongIds.matches(pr, methodValue)
            }

            5 -> {
                val product = p1 as CollectionProduct
                LongIds.matches(product.id, methodValue)
            }

            6 -> {
                methodValue
            }

            7 -> {
                val element = p1 as SizedElement
                // Reads the upper 32 bits of the packed size as a float and halves it, so bits
                // encoding 200f give a size of 100f.
                val floatArg = Float.fromBits((element.size.packedValue() shr 32).toInt())
                val size = floatArg / 2.0f
                val bounds = PreferenceKeys.boundsFor(element, size)
                val variable = ElementOffset(5, methodValue)
                element.measure(ElementMeasurer(size, bounds, variable, 3))
            }

            else -> {
                // Any dispatcher not matched above, negative ones included, stores a
                // Middle-anchored cursor placement carrying methodValue under the placement key.
                val scope = p1 as B_2
                val cursorPlacement = CursorPlacement(
                    CursorKind.Cursor,
                    methodValue,
                    CursorAnchor.Middle,
                    true
                )
                scope.b(CursorSemantics.placementKey, cursorPlacement)
                Unit
            }
        }
    }
}
