/*
 * Drives the settings screens from a fresh, not signed-in MainActivity through ScreenDriver's node
 * helpers, and opens the scanner verification level page. It then checks the labels and the preset
 * choice, picks one level in each of the two groups and waits for the UI to show both checked.
 * Only after that does it read the stored settings back from the Koin-held ScanSettingsRepository
 * and compare them.
 */
package com.lannotec.lannotec.settings.scan

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.settings2.NeverPriority
import app.settings2.ScanSettingsRepository
import app.settings2.StrictFrequency
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Settings main's "Scanner verification level" row opens the levels by name; a chosen level is stored and shown checked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerVerificationLevelTest : ScreenDriver() {
    @Test
    fun choosingLevelsStoresThem() {
        // The app starts without a session, so the first tap is the Skip button; each tag is
        // awaited before it is clicked, because every tap opens the next screen.
        decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        for (tag in listOf("com.Skip", "com.Tab(mainTab=ACCOUNT)", "com.Settings", "com.ScannerVerificationLevel")) click(awaitNode(tag) { it.tag() == tag })
        // The levels show by name, the stored defaults checked.
        awaitNode("Low") { it.text() == "Low" && it.tag() == "com.ScanSensitivity(item=Low)" }
        awaitNode("Standard checked") { it.tag() == "com.ScanSensitivity(item=Standard)" && it.selected() }
        // Strict and Never belong to different groups, as the ScanSensitivity and ScanPrompting
        // tags below show, so picking one does not clear the other.
        click(awaitNode("Strict") { it.text() == "Strict" })
        click(awaitNode("Never") { it.text() == "Never" })
        awaitNode("Strict checked") { it.tag() == "com.ScanSensitivity(item=Strict)" && it.selected() }
        awaitNode("Never checked") { it.tag() == "com.ScanPrompting(item=Never)" && it.selected() }

        // first() takes the flow's current value, read once the UI already shows both new choices.
        val stored = runBlocking { GlobalContext.get().get<ScanSettingsRepository>().settingsFlow.first() }
        assertEquals(StrictFrequency.INSTANCE, stored.scanSensitivity)
        assertEquals(NeverPriority.INSTANCE, stored.scanPrompting)
    }

    /**
     * A node with no Selected property counts as not selected.
     */
    private fun SemanticsNode.selected() = config.getOrNull(SemanticsProperties.Selected) == true
}
