/*
 * Drives a product's options and the multi-select options on a collection's products, then checks
 * the result both on screen and in the server's state. Each test first writes its own lists into
 * that state with list, whose titles are unique so the target picker in saveTo can click them by
 * name; open then starts the app and pushes the products screen. Product menus are reached through
 * the tag that carries the product id, and shares are read back from the chooser intent by
 * sharedText. Server lists are compared as productId-to-quantity maps built by products.
 */
package app.collection2

import android.content.Intent
import app.collection3.ListId
import app.navigation.CollectionProducts2
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.toTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import server.Wishlist

/**
 * A product's options (move, share, delete) and the options while selecting (copy, move), on a collection's
 * products, signed in as alice against the stand-in API server. Each test makes its own lists on the server.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionProductOptionsTest : ScreenDriver() {
    /**
     * Each pair is a product id and a SKU; list adds one copy of each, and the assertions compare
     * only the product id.
     */
    private val lightningBolt = 198211L to 7000005L
    private val pikachu = 42394L to 7000046L
    private val sheoldred = 243401L to 7000001L

    /** A list of alice's on the server, one copy of each (product, SKU). */
    private fun list(title: String, vararg items: Pair<Long, Long>): Wishlist = StubServer.state!!.wishlists.let { w ->
        w.create(w.users.first { it.userName == "alice" }, title, null, "UserProducts", "LIST").also { l -> items.forEach { w.add(l, it.first, it.second, 1) } }
    }

    /**
     * If two entries shared a product id, associate would keep the last one's quantity.
     */
    private fun Wishlist.products() = entries.associate { it.productId to it.quantity }

    /** Starts the app and opens [list]'s products. */
    private fun open(list: Wishlist) {
        startSignedIn()
        // The main tabs must show before the push, since the start destination replaces a stack
        // pushed earlier.
        awaitNode { it.text() == "Collection" }
        push(CollectionProducts2(ListId(list.key)))
        // open waits for one fixed product's row, so every list opened here must contain that
        // product.
        awaitNode { it.text() == "Pikachu" }
    }

    private fun productOption(productId: Long, option: String) {
        // The menu button's tag holds the product id, so the same helper serves every row.
        click(awaitNode { it.tag() == "com.More(id=$productId)" })
        click(awaitNode { it.text() == option })
    }

    /** In the select-collections screen: picks [target] and saves. */
    private fun saveTo(target: String) {
        click(awaitNode { it.text() == target })
        click(awaitNode { it.text() == "Save" })
    }

    @Test
    fun moveOneProduct() {
        val from = list("Move one from", lightningBolt, pikachu)
        val to = list("Move one to")
        open(from)
        productOption(pikachu.first, "Move collection item")
        saveTo("Move one to")
        awaitNode { it.text() == "The products were moved." }
        awaitTrue { allNodes().none { it.text() == "Pikachu" } && allNodes().any { it.text() == "Lightning Bolt" } }
        // The move leaves the source with only the other product and gives the target the moved
        // copy.
        assertEquals(mapOf(lightningBolt.first to 1), from.products())
        assertEquals(mapOf(pikachu.first to 1), to.products())
    }

    @Test
    fun shareOneProduct() {
        val from = list("Share one", lightningBolt, pikachu)
        open(from)
        productOption(pikachu.first, "Share collection item")
        assertEquals("https://www.marketplace.example/product/42394", sharedText().trim())
        // Sharing a single product leaves the list as it was.
        assertEquals(mapOf(lightningBolt.first to 1, pikachu.first to 1), from.products())
    }

    /** The text of the share sheet that the app starts next. */
    private fun sharedText(): String {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var chooser: Intent? = null
        // nextStartedActivity is polled until the share sheet appears; the non-null intent is
        // kept, since a second call would not return it again.
        awaitTrue { app.nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun shareTheCollection() {
        open(list("Share all", lightningBolt, pikachu))
        click(awaitNode { it.text() == "Share" })
        // The share output mode is plain text at first: a line per product.
        val text = sharedText()
        // Each product is a line starting with its quantity and then its name, so one copy reads
        // as "1 " followed by the name.
        assertTrue(text, text.contains("1 Lightning Bolt") && text.contains("1 Pikachu"))
    }

    @Test
    fun multiSelectThenShareTheLinks() {
        open(list("Share two", lightningBolt, pikachu, sheoldred))
        // The collection options' multi select starts with nothing selected; clicks select two.
        click(awaitNode { it.tag() == CollectionProductsTestTag.Button.Actions.toTag() })
        click(awaitNode { it.tag() == CommonTestTag.CollectionsActions.MultiSelect.toTag() })
        click(awaitNode { it.text() == "Lightning Bolt" })
        click(awaitNode { it.text() == "Pikachu" })
        click(awaitNode { it.tag() == "com.Options" })
        click(awaitNode { it.text() == "Multiple select options share links" })
        // Lines are compared as a set, so their order does not matter; only the two selected
        // products' links may appear, not the third's.
        assertEquals(
            setOf("https://www.marketplace.example/product/198211", "https://www.marketplace.example/product/42394"),
            sharedText().trimEnd('\n').lines().toSet(),
        )
    }

    @Test
    fun deleteOneProductCancelledOnceThenConfirmed() {
        val from = list("Delete one", lightningBolt, pikachu)
        open(from)
        productOption(pikachu.first, "Remove collection item")
        // Cancel comes first: the dialog closes and the server keeps both products.
        click(awaitNode { it.text() == "Cancel" })
        awaitTrue { allNodes().none { it.text() == "Remove products" } }
        assertEquals(mapOf(lightningBolt.first to 1, pikachu.first to 1), from.products())

        productOption(pikachu.first, "Remove collection item")
        click(awaitNode { it.tag() == "com.Confirm" })
        // The server is checked first, then the row's disappearance from the screen.
        awaitTrue { pikachu.first !in from.products() }
        awaitTrue { allNodes().none { it.text() == "Pikachu" } }
        assertEquals(mapOf(lightningBolt.first to 1), from.products())
    }

    @Test
    fun copyTwoProductsThenMoveThem() {
        val from = list("Copy two from", lightningBolt, pikachu, sheoldred)
        val to = list("Copy two to")
        open(from)
        // A long click starts selecting with the first product; a plain click then adds the
        // second.
        fun selectTwoThen(option: String) {
            longClick(awaitNode { it.text() == "Lightning Bolt" })
            click(awaitNode { it.text() == "Pikachu" })
            click(awaitNode { it.tag() == "com.Options" })
            click(awaitNode { it.text() == option })
            saveTo("Copy two to")
        }

        selectTwoThen("Multiple select options copy to list")
        awaitNode { it.text() == "The products were copied." }
        awaitTrue { to.products() == mapOf(lightningBolt.first to 1, pikachu.first to 1) }
        // Copying leaves all three products in the source.
        assertEquals(3, from.products().size)

        selectTwoThen("Multiple select options move card to")
        awaitNode { it.text() == "The products were moved." }
        awaitTrue { allNodes().none { it.text() == "Pikachu" || it.text() == "Lightning Bolt" } }
        assertEquals(mapOf(sheoldred.first to 1), from.products())
        // The target already holds one copy of each from the copy, so moving the same two brings
        // each to 2.
        assertEquals(mapOf(lightningBolt.first to 2, pikachu.first to 2), to.products())
    }

    /** The collection options' Multi select (EnableProductSelection) starts selecting with nothing selected; a click then selects. */
    @Test
    fun multiSelectStartsEmpty() {
        open(list("Multi select", lightningBolt, pikachu))
        click(awaitNode { it.tag() == "com.Actions" })
        click(awaitNode { it.text() == "Multi select" })
        // The counter starts at zero, so entering the mode selects nothing; one click makes it
        // one.
        awaitNode { it.text() == "0 selected" }
        click(awaitNode { it.text() == "Pikachu" })
        awaitNode { it.text() == "1 selected" }
    }
}
