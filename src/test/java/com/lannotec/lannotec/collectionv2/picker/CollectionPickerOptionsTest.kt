package com.lannotec.lannotec.collectionv2.picker

import account.user.AuthenticationSource
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import categoryusage.CategoryUsageSource
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * The picker (COLLECTION_V2, deck builder flag on) as a signed-in user uses it: the add button's Import text, and a
 * list's options (edit, share, duplicate, and export to the seller portal for a seller), each seen on the screen
 * and on the stand-in server. One class per job below: the app starts once in a test JVM (README, Build and test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class CollectionPickerOptionsDriver : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun flags() {
            StubServer.setVariant("deck_builder", "on")
            // The add button offers Import text and Import file while the new import flow is off.
            StubServer.setVariant("new_import_flow", "off")
            AndroidKeyStoreStandIn.install()
        }
    }

    override val drawWindows = true

    protected val lists get() = StubServer.state!!.wishlists.lists

    /** alice's Binder, the server's first list. */
    protected val binder get() = lists.values.first()

    /** Starts the app signed in by [ticket], opens the picker and the options of the list [title]. */
    protected fun openOptions(title: String, ticket: String = "alice-ticket") {
        runBlocking { GlobalContext.get().get<AuthenticationSource>().restoreSession("""{"authKey":"k-1","username":"u","authTicket":"$ticket"}""") }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        click(awaitNode { it.text() == "Collection" })
        click(awaitNode { n -> n.description() == "More options" && generateSequence(n) { it.parent }.take(3).any { p -> p.children.any { it.text() == title } } })
    }

}

class CollectionPickerImportTextTest : CollectionPickerOptionsDriver() {
    @Test
    fun importTextFromTheAddButtonCreatesTheList() {
        signIn()
        runBlocking { GlobalContext.get().get<CategoryUsageSource>().recordCategoryUsage(GameCategory.MAGIC) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        click(awaitNode { it.text() == "Collection" })
        click(awaitNode { it.description() == "Expand" })
        click(awaitNode { it.tag() == "com.ImportText" })
        type(awaitNode { it.tag() == "com.Name" }, "Pasted")
        type(awaitNode { it.tag() == "com.TextList" }, "2 Liliana of the Veil")
        click(awaitNode { it.tag() == "com.Import" })
        // Back on the picker, which shows the new list.
        awaitNode { it.text() == "Pasted" }
        assertEquals(listOf(248901L to 2), lists.values.single { it.title == "Pasted" }.entries.map { it.productId to it.quantity })
    }

}

class CollectionPickerEditTest : CollectionPickerOptionsDriver() {
    @Test
    fun editRenamesTheList() {
        openOptions(binder.title)
        val edit = awaitNode { it.text() == "Deck edit options" }
        // alice sells nothing: no seller portal entry.
        assertTrue(allNodes().none { it.text() == "Collection import page" })
        click(edit)
        val old = binder.title
        type(awaitNode { it.tag() == "com.Title" && it.config.getOrNull(SemanticsProperties.EditableText)?.text == old }, "Trades")
        click(awaitNode { it.tag() == "com.Save" })
        awaitNode { it.text() == "Trades" }
        assertEquals("Trades", binder.title)
    }

}

class CollectionPickerShareTest : CollectionPickerOptionsDriver() {
    @Test
    fun shareOpensTheShareSheet() {
        openOptions(binder.title)
        click(awaitNode { it.text() == "Share collection item" })
        var chooser: Intent? = null
        awaitTrue { chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

}

class CollectionPickerDuplicateTest : CollectionPickerOptionsDriver() {
    @Test
    fun duplicateAddsACopy() {
        val title = binder.title
        openOptions(title)
        click(awaitNode { it.text() == "Collections duplicate" })
        awaitNode { it.text() == "$title Button copy" }
        val copy = lists.values.single { it.title == "$title Button copy" }
        assertEquals(binder.entries.map { it.sku to it.quantity }, copy.entries.map { it.sku to it.quantity })
    }

}

class CollectionPickerExportToSellerTest : CollectionPickerOptionsDriver() {
    @Test
    fun exportToSellerFillsTheSellersInventory() {
        // bob is a seller, so his lists' options offer the seller portal.
        openOptions("Pokemon vault", "bob-ticket")
        click(awaitNode { it.text() == "Collection import page" })
        awaitNode { it.text() == "Export collections to CSV success" }
        val vault = lists.values.single { it.title == "Pokemon vault" }
        assertEquals(vault.entries.associate { it.sku to it.quantity }, StubServer.state!!.wishlists.sellerInventory["b0b5e11e"])
    }
}
