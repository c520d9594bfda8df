/*
 * Drives MainActivity through Skip, the Account tab, Settings and the Plain text row. It then
 * turns off the Price and Quantity checkboxes one straight after the other. The test waits until
 * both rows show off, then reads the stored text output settings from Koin's SettingsDataSource
 * and expects every field except those two to be enabled. ScreenDriver supplies the node lookups,
 * the clicks and the decor view that they draw.
 */
package app.textoutput

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.export.TextOutputField
import app.settings2.SettingsDataSource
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

/** Settings main's "Plain text" row opens the text output settings; its checkboxes store and show each field. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextOutputSettingsTest : ScreenDriver() {
    @Test
    fun togglingFieldsQuicklyStoresAndShowsEach() {
        decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Each awaitNode runs the app until its tag appears, so each click lands on the screen
        // that the previous click opened.
        for (tag in listOf("com.Skip", "com.Tab(mainTab=ACCOUNT)", "com.Settings", "com.PlainText")) click(awaitNode(tag) { it.tag() == tag })
        // Two toggles before either is saved: neither undoes the other.
        click(awaitNode("com.Price") { it.tag() == "com.Price" && it.toggle() == ToggleableState.On })
        click(awaitNode("com.Quantity") { it.tag() == "com.Quantity" })
        awaitNode("Price off") { it.tag() == "com.Price" && it.toggle() == ToggleableState.Off }
        awaitNode("Quantity off") { it.tag() == "com.Quantity" && it.toggle() == ToggleableState.Off }

        // This is read only after both rows show off, so the first value of the flow is expected
        // to hold both changes.
        val stored = runBlocking { GlobalContext.get().get<SettingsDataSource>().textOutputSettingsFlow.first() }
        assertEquals(TextOutputField.entries - TextOutputField.QUANTITY - TextOutputField.PRICE, stored.enabledFields)
    }

    /**
     * Gives the node's checkbox state, or null when the node carries no toggleable state.
     */
    private fun SemanticsNode.toggle() = config.getOrNull(SemanticsProperties.ToggleableState)
}
