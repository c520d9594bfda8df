/*
 * Opens the scan screen's options sheet three times through the More button and checks where each
 * choice ends up: the default game in the category usage source, the scan sensitivity in the scan
 * settings repository, and the help entry's page in a web view. The stored values are polled with
 * awaitTrue, because the stores may not yet hold the new value right after the tap.
 */
package com.lannotec.lannotec.scan

import app.settings2.ScanSettingsRepository
import app.settings2.StrictFrequency
import categoryusage.CategoryUsageSource
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The scan screen's options sheet: the default game, the scanner settings (the verification level sheet) and help (the scanning tips page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanOptionsTest : ScreenDriver() {
    private fun tap(tag: String) = click(awaitNode { it.tag() == tag })
    private fun tapText(text: String) = click(awaitNode { it.text() == text })

    @Test
    fun theOptionsChangeTheDefaultGameAndTheScannerSettingsAndOpenHelp() {
        decor = openScanList(blankFrame().path)
        tap("com.More")
        tap("com.DefaultItemOptions")
        tapText("Pokémon")
        // runBlocking reads the flow's current value on each try, and the active category is
        // compared by its id.
        awaitTrue { runBlocking { GlobalContext.get().get<CategoryUsageSource>().activeCategoryFlow.first() } == GameCategory.POKEMON.id }

        tap("com.More")
        tap("com.Settings")
        tapText("Strict")
        // Strict is checked by type: the stored sensitivity must be a StrictFrequency.
        awaitTrue { runBlocking { GlobalContext.get().get<ScanSettingsRepository>().settingsFlow.first() }.scanSensitivity is StrictFrequency }

        tap("com.More")
        tap("com.Help")
        // awaitValue keeps polling the window roots until one holds a web view with a URL, and
        // that URL must be the help page's.
        val url = awaitValue("the help page") { roots.firstNotNullOfOrNull { webView(it.view.rootView) }?.url }
        assertEquals("https://help.marketplace.example/hc/en-us/articles/115009674788-Tips-for-Accurate-Scanning", url)
    }
}
