/*
 * Adds a dashed outline that is drawn behind the content at the current size and density.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a rounded-rectangle border of dashes (each dash and gap [dashLength] long) inside the bounds.
 */
fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, dashLength: Dp, cornerRadius: Dp): Modifier =
    drawBehind {
        val stroke = strokeWidth.toPx()
        val dash = dashLength.toPx()
        // A stroke is centred on its path, so insetting the rectangle by half the stroke keeps the
        // whole stroke inside the bounds. For example, a 2 dp stroke at density 2 is 4 px wide, so
        // the rectangle starts at (2, 2) and is 4 px smaller, and its outer edge touches 0 and the
        // full width.
        val inset = stroke / 2
        drawRoundRect(
            color = color,
            topLeft = androidx.compose.ui.geometry.Offset(inset, inset),
            size = androidx.compose.ui.geometry.Size(size.width - stroke, size.height - stroke),
            cornerRadius = CornerRadius(cornerRadius.toPx()),
            style = Stroke(width = stroke, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash))),
        )
    }
