package com.lannotec.lannotec.scan

import androidx.compose.ui.semantics.SemanticsActions
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The potential cards' "Add manually": a frame that matches two cards alike offers both, and Add manually opens the add-products search for the scan list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanAddManuallyTest : ScreenDriver() {
    private fun tapText(text: String) = click(awaitNode { it.text() == text })

    @Test
    fun addManuallyFromThePotentialCardsOpensTheAddProductsSearch() {
        // Two cards at once, half each: both match alike, so the scanner offers both.
        val (a, b) = listOf("243401", "248901").map { ImageIO.read(File("stubs/server/cards/$it.png")) }
        val both = BufferedImage(a.width, a.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until a.width) for (y in 0 until a.height) {
            val (p, q) = a.getRGB(x, y) to b.getRGB(x, y)
            both.setRGB(x, y, (0..2).sumOf { (((p shr (8 * it) and 255) + (q shr (8 * it) and 255)) / 2) shl (8 * it) })
        }
        val frame = File.createTempFile("two-cards", ".png").apply { deleteOnExit() }
        ImageIO.write(both, "png", frame)
        openScanList(frame.path)
        awaitTrue(600) { allNodes().any { it.text() == "Potential cards" } }
        // The button follows the cards in the row: scrolled to, as a swipe does.
        awaitNode { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(2)
        tapText("Add manually action")
        awaitNode { it.text() == "Add products" }
    }
}
