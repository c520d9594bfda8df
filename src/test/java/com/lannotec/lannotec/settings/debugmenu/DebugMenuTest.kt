package com.lannotec.lannotec.settings.debugmenu

import androidx.compose.ui.semantics.SemanticsNode
import app.client.ClientManager
import app.paging.DeviceIdSource
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/** The debug menu (Settings main's app version) shows the device id and the experiments; clear empties them, fetch gets the server's again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugMenuTest : ScreenDriver() {
    @Test
    fun showsDeviceIdAndClearsAndFetchesExperiments() {
        decor = startSignedIn().window.decorView
        // The app fetches the experiments once it is in the foreground; the menu reads them when it opens.
        awaitTrue { GlobalContext.get().get<ClientManager>().client?.all().orEmpty().isNotEmpty() }
        for (tag in listOf("com.Tab(mainTab=ACCOUNT)", "com.Settings", "com.AppVersionText")) click(awaitNode(tag) { it.tag() == tag })
        val deviceId = runBlocking { GlobalContext.get().get<DeviceIdSource>().getDeviceId() }
        awaitNode("the device id") { it.tag() == "com.DeviceId" && it.text() == "Device ID: $deviceId" }
        awaitNode("the experiments") { it.tag() == "com.Experiments" && "swap_set: on" in rows(it) }

        click(awaitNode("Clear") { it.tag() == "com.ClearExperiments" })
        awaitNode("no experiments") { it.tag() == "com.Experiments" && rows(it).isEmpty() }

        StubServer.setVariant("swap_set", "off")
        click(awaitNode("Fetch") { it.tag() == "com.FetchExperiments" })
        awaitNode("the fetched experiments") { it.tag() == "com.Experiments" && "swap_set: off" in rows(it) && "deck_builder: off" in rows(it) }
    }

    private fun rows(list: SemanticsNode) = list.children.mapNotNull { it.text() }
}
