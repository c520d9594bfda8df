/*
 * Drives the scan screen as a guest: the scan list is filled by scannedTwice, and then the save is
 * checked to show a log-in prompt instead of saving.
 */
package com.lannotec.lannotec.scan

import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A guest's save on the scan screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanGuestSaveTest : ScreenDriver() {
    /** A guest's save asks for an account instead. */
    @Test
    fun aGuestsSaveShowsTheLogInPrompt() {
        // A blank frame adds no scans of its own, so the list holds only what scannedTwice puts
        // in.
        val root = openScanList(blankFrame().path)
        scannedTwice(198211, 7000005, "Lightning Bolt")
        click(awaitNode(root) { it.text() == "Save to new collection" })
        awaitNode { it.text() == "Log in to save your scans" }
        click(awaitNode { it.text() == "Log in" })
        // awaitTrue retries until no node shows the prompt's text, so the prompt must close once
        // Log in is tapped.
        awaitTrue { allNodes().none { it.text() == "Log in to save your scans" } }
    }
}
