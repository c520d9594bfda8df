/*
 * Press feedback for clickables: each component gets its own PressDimNode. The node listens to the
 * component's interaction source, counts the presses still active, and draws a 10% black overlay
 * over the content while any press is active.
 */
package app.ui.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/** Press feedback: dims the component while it is pressed. */
class AppIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode = PressDimNode(interactionSource)

    /**
     * Every instance is equal and they share one hash, so a fresh AppIndication() on each
     * recomposition counts as unchanged and the existing node is kept.
     */
    override fun equals(other: Any?): Boolean = other is AppIndication

    override fun hashCode(): Int = javaClass.hashCode()

    private class PressDimNode(private val interactionSource: InteractionSource) : Modifier.Node(), DrawModifierNode {
        private var pressed = false

        override fun onAttach() {
            // The node's coroutineScope is cancelled when the node detaches, which ends the
            // collection.
            coroutineScope.launch {
                // Overlapping presses are counted: two presses and one release leave 1, so the
                // content stays dimmed.
                var presses = 0
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> presses++
                        is PressInteraction.Release, is PressInteraction.Cancel -> presses--
                    }
                    val now = presses > 0
                    // Hover, focus and other interactions leave the count unchanged, so they
                    // trigger no redraw.
                    if (now != pressed) {
                        pressed = now
                        invalidateDraw()
                    }
                }
            }
        }

        override fun ContentDrawScope.draw() {
            drawContent()
            // The overlay is drawn after the content, so it covers the content across the node's
            // whole draw area.
            if (pressed) drawRect(Color.Black.copy(alpha = 0.1f))
        }
    }
}
