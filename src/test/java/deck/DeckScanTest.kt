package deck

import android.Manifest
import app.collection3.DeckId
import app.navigation.DeckDetail
import camera.CameraStandIn
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/** A deck's add-cards menu, signed in as alice against the stand-in API server: a card scanned with the camera stand-in lands in the deck. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeckScanTest : ScreenDriver() {
    @Test
    fun aCardScannedFromTheDeckLandsInIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/198211.png")
        val root = startSignedIn().window.decorView
        val deck = StubServer.state!!.wishlists.lists.values.first { it.title == "Mono-Black" && it.owner.userName == "alice" }
        push(DeckDetail(DeckId(deck.key)))
        click(awaitNode(root) { it.description() == "Open menu" })
        click(awaitNode(root) { it.tag()?.endsWith("FabScan") == true })

        // The scanner for the deck: Lightning Bolt lands in its scan list, whose Add adds the list to the deck and goes back.
        click(awaitNode(root, 600) { it.text() == "1 item" })
        click(awaitNode(root) { it.text() == "Add" })
        awaitNode(root) { it.description() == "Open menu" }
        awaitNode(root) { it.text() == "Lightning Bolt" }
        assertEquals(1, deck.entries.firstOrNull { it.productId == 198211L }?.quantity)
    }
}
