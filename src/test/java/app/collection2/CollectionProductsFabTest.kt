package app.collection2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.collection3.ListId
import app.navigation.CollectionProducts2
import camera.CameraStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/**
 * Binder's FAB menu, signed in as alice against the stand-in API server, with the new import flow off (the menu then
 * offers import text and import file): a card scanned with the camera stand-in, a text list and a picked file each
 * land in Binder, on the screen and on the server (each test another card: the server keeps its lists from one to the next).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionProductsFabTest : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun newImportFlowOff() { StubServer.setVariant("new_import_flow", "off") }
    }

    private val binder get() = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
    private fun quantity(productId: Long) = binder.entries.firstOrNull { it.productId == productId }?.quantity

    /** Starts the app signed in, opens Binder's products and clicks the FAB menu's item tagged [item]. */
    private fun clickBinderFab(item: String): MainActivity {
        val activity = startSignedIn()
        awaitNode { it.text() == "Collection" }
        push(CollectionProducts2(ListId(binder.key)))
        click(awaitNode { it.description() == "Open menu" })
        click(awaitNode { it.tag()?.endsWith(item) == true })
        return activity
    }

    @Test
    fun aCardScannedFromTheFabLandsInBinder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A Lightning Bolt of another printing than Binder's.
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/265710.png")
        val root = clickBinderFab("FabScan").window.decorView
        // The scanner for Binder: the card lands in its scan list, whose Add adds the list to Binder and goes back.
        click(awaitNode(root, 600) { it.text() == "1 item" })
        click(awaitNode(root) { it.text() == "Add" })
        awaitNode(root) { it.description() == "Open menu" }
        awaitTrue { allNodes().count { it.text() == "Lightning Bolt" } == 2 }
        assertEquals(1, quantity(265710L))
    }

    @Test
    fun importTextFromTheFabAddsToBinder() {
        clickBinderFab("FabImportText")
        type(awaitNode { it.tag()?.endsWith("TextList") == true }, "2 Liliana of the Veil")
        click(awaitNode { it.tag() == "com.Import" })
        awaitNode { it.description() == "Open menu" }
        awaitNode { it.text() == "Liliana of the Veil" }
        assertEquals(2, quantity(248901L))
    }

    @Test
    fun importAFileFromTheFabAddsToBinder() {
        val activity = clickBinderFab("FabImportFile")
        // The document picker's result: a file of one line.
        val file = File(activity.cacheDir, "list.txt").apply { writeText("4 Delver of Secrets // Insectile Aberration\n") }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        awaitNode { it.text() == "list.txt" }
        click(awaitNode { it.tag() == "com.Import" })
        awaitNode { it.description() == "Open menu" }
        awaitNode { it.text() == "Delver of Secrets // Insectile Aberration" }
        assertEquals(4, quantity(251004L))
    }
}
