/*
 * Hosts composable content in a layout with an empty measure policy. It also computes packed width
 * and height constraints and the scale ratio for fitting one size into another.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.geometry.Dimension
import app.geometry.Pixels
import app.geometry.ScaleMode
import app.geometry.Size2
import app.dordalio.EmptyMeasurePolicy
import app.ui.layout.Layout
import app.ui.layout.Modifier
import kotlin.math.max
import kotlin.math.min

@Composable
fun LayoutContainer(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val measurePolicy = remember { EmptyMeasurePolicy }
    Layout(
        content = content,
        measurePolicy = measurePolicy,
        modifier = modifier
    )
}

// Packs the width in the high 32 bits and the height in the low 32 bits.
public fun packConstraints(
    minConstraint: Int,
    maxConstraint: Int,
    targetSize: Size2,
    scaleMode: ScaleMode,
    maxScaleDimensions: Size2
): Long {
    // A zero target size keeps the caller's min and max constraints; otherwise the target's width
    // and height are resolved through resolveConstraint.
    val calculatedMinWidth = if (targetSize == Size2.zero) {
        minConstraint
    } else {
        targetSize.width.resolveConstraint(scaleMode)
    }
    val calculatedMaxWidth = if (targetSize == Size2.zero) {
        maxConstraint
    } else {
        targetSize.height.resolveConstraint(scaleMode)
    }
    val actualMaxWidth = maxScaleDimensions.width.let { maxWidth ->
        if (
            maxWidth is Pixels
            && calculatedMinWidth != Int.MIN_VALUE
            && calculatedMinWidth != Int.MAX_VALUE
        ) {
            // Sentinel results skip the cap. A pixel value above the cap is replaced by the cap,
            // so 500 with a cap of 300 gives 300, while 200 stays 200.
            maxWidth.px.takeIf {
                calculatedMinWidth > it
            } ?: calculatedMinWidth
        } else {
            calculatedMinWidth
        }
    }
    val actualMaxHeight = maxScaleDimensions.height.let { maxHeight ->
        if (
            maxHeight is Pixels
            && calculatedMaxWidth != Int.MIN_VALUE
            && calculatedMaxWidth != Int.MAX_VALUE
        ) {
            maxHeight.px.takeIf {
                calculatedMaxWidth > it
            } ?: calculatedMaxWidth
        } else {
            calculatedMaxWidth
        }
    }
    // The second value is masked to 32 bits so that a negative int does not sign-extend over the
    // first value in the high half.
    return (actualMaxWidth.toLong() shl 32) or (actualMaxHeight.toLong() and 0xFFFFFFFF)
}

public fun Dimension.resolveConstraint(scaleMode: ScaleMode): Int {
    return if (this is Pixels) {
        px
    } else {
        // Non-pixel dimensions map to Int.MIN_VALUE for Fill and Int.MAX_VALUE for Fit, and
        // packConstraints leaves these values uncapped.
        when (scaleMode) {
            ScaleMode.Fill -> Int.MIN_VALUE
            ScaleMode.Fit -> Int.MAX_VALUE
        }
    }
}

public fun scaleFactor(
    x1: Int,
    y1: Int,
    x2: Int,
    y2: Int,
    scaleMode: ScaleMode
): Double {
    val xRatio = x2.toDouble() / x1.toDouble()
    val yRatio = y2.toDouble() / y1.toDouble()
    // Scaling 100x200 to 300x300 gives ratios of 3.0 and 1.5, so Fill picks 3.0 and Fit picks 1.5.
    // Because the division is in Double, a zero x1 or y1 yields Infinity or NaN instead of
    // throwing.
    return when (scaleMode) {
        ScaleMode.Fill -> max(xRatio, yRatio)
        ScaleMode.Fit -> min(xRatio, yRatio)
    }
}
