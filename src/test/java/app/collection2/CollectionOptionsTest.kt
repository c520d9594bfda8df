package app.collection2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection3.ListId
import app.navigation.CollectionProducts2
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.core.CommonTestTag.CollectionsActions
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.toTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import java.net.URI

/** The collection options of a collection's products (its search bar's more-actions button), against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class CollectionOptionsTest : ScreenDriver() {
    /** Each job changes alice's Binder: after each test the stand-in server starts afresh, on its port, from its seeded lists. */
    override fun stopApp() {
        super.stopApp()
        StubServer.start(URI(System.getProperty("api.serverUrl")).port)
    }

    private val lists get() = StubServer.state!!.wishlists.lists.values

    /** Signs [user] in and opens the products of their list [title]; gives the list as the server holds it. */
    private fun openProducts(title: String, user: String = "alice"): Pair<MainActivity, server.Wishlist> {
        val activity = startSignedIn(user)
        // The start destination (the main tabs) first: it replaces the whole stack, a push made before it too.
        awaitNode { it.text() == "Collection" }
        val list = lists.first { it.title == title && it.owner.userName == user }
        push(CollectionProducts2(ListId(list.key)))
        awaitNode { it.text() == title }
        return activity to list
    }

    private fun clickTag(tag: TestTag) = click(awaitNode { it.tag() == tag.toTag() })

    @Test
    fun editTheName() {
        val (_, binder) = openProducts("Binder")
        clickTag(CollectionProductsTestTag.Button.Actions)
        clickTag(CollectionsActions.Edit)
        // alice is no seller: the options offer no export to seller.
        assertTrue(allNodes().none { it.tag() == CollectionsActions.ImportToSellerPortal.toTag() })

        // The edit screen shows the name; saving sends the new one, and the products screen shows it.
        type(awaitNode { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Binder" }, "Trades")
        clickTag(CreateImportCollectionTestTag.Button.Save)
        awaitTrue { binder.title == "Trades" }
        awaitNode { it.text() == "Trades" }
    }

    /** The edit screen's Save takes a name of at most 24 characters, counted as the user sees them (ValidationCoroutine). */
    @Test
    fun saveTakesANameOfAtMost24Characters() {
        openProducts("Binder")
        clickTag(CollectionProductsTestTag.Button.Actions)
        clickTag(CollectionsActions.Edit)
        val name = awaitNode { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Binder" }
        val saveDisabled = { SemanticsProperties.Disabled in awaitNode { it.tag() == CreateImportCollectionTestTag.Button.Save.toTag() }.config }
        awaitTrue { !saveDisabled() }

        type(name, "a".repeat(25))
        awaitTrue { saveDisabled() }
        // 24 accented letters, each an "e" and a combining accent: 48 chars, 24 characters on screen.
        type(name, "e\u0301".repeat(24))
        awaitTrue { !saveDisabled() }
    }

    @Test
    fun duplicateIt() {
        val (activity, binder) = openProducts("Binder")
        clickTag(CollectionProductsTestTag.Button.Actions)
        clickTag(CollectionsActions.Duplicate)

        // The copy holds the same products; the collection list shows it and opens it with them.
        val name = "Binder Button copy"
        awaitTrue { lists.any { it.title == name } }
        val copy = lists.first { it.title == name }
        assertEquals(binder.entries.map { it.sku to it.quantity }, copy.entries.map { it.sku to it.quantity })
        awaitNode { it.text() == "Binder was shared." }
        activity.onBackPressedDispatcher.onBackPressed()
        click(awaitNode { it.text() == "Collection" })
        click(awaitNode { it.text() == name })
                listOf("Lightning Bolt", "Pikachu", "Sheoldred, the Apocalypse").forEach { product -> awaitNode { it.text() == product } }
    }

    @Test
    fun clearTheListCancelledOnceThenConfirmed() {
        val (_, binder) = openProducts("Binder")
        clickTag(CollectionProductsTestTag.Button.Actions)

        // Cancel keeps every product.
        clickTag(CollectionsActions.Delete)
        click(awaitNode { it.text() == "Cancel" })
        awaitTrue { allNodes().none { it.text() == "Remove all products from this list?" } }
        assertEquals(3, binder.entries.size)
        awaitNode { it.text() == "Lightning Bolt" }

        // Confirmed, the server's list and the screen are empty.
        clickTag(CollectionProductsTestTag.Button.Actions)
        clickTag(CollectionsActions.Delete)
        awaitNode { it.text() == "Remove all products from this list?" }
        clickTag(CollectionProductsTestTag.ClearListDialog.Confirm)
        awaitTrue { binder.entries.isEmpty() }
        awaitNode { it.tag() == CollectionProductsTestTag.Text.EmptyTitle.toTag() }
        assertTrue(allNodes().none { it.text() == "Lightning Bolt" })
    }

    @Test
    fun exportToSellerAsASeller() {
        // bob is a seller (his account has a seller key): the options offer the export.
        val (_, vault) = openProducts("Pokemon vault", user = "bob")
        clickTag(CollectionProductsTestTag.Button.Actions)
        clickTag(CollectionsActions.ImportToSellerPortal)

        // The seller's inventory gets the list's copies, and the screen says so.
        awaitNode { it.text() == "The collection was sent to the seller portal." }
        assertEquals(vault.entries.associate { it.sku to it.quantity }, StubServer.state!!.wishlists.sellerInventory["b0b5e11e"])
    }
}
