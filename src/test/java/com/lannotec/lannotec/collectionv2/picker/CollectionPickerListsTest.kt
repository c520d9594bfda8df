/*
 * Drives the collection picker through ScreenDriver against the stub server, with the deck builder
 * variant on and an extra "Archive" list added for alice before any test runs. Most tests open the
 * picker signed in; the guest test builds the activity itself. Each test acts through clicks,
 * typing or a pull, then polls the node tree until the expected lists or nodes appear. Some also
 * check state outside the screen: the stored preference in Koin or the web view's loaded URL.
 */
package com.lannotec.lannotec.collectionv2.picker

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection.prefs.CollectionPreferences
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.toTag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.lannotec.lannotec.pullDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * The picker's lists (COLLECTION_V2 with the deck builder flag on): search, sort, pull-to-refresh,
 * the tooltip's dismissal, and the guest's sign-up row. alice holds Binder (7 cards) and an empty Archive.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionPickerListsTest : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun deckBuilder() {
            StubServer.setVariant("deck_builder", "on")
            AndroidKeyStoreStandIn.install()
            addList("Archive")
        }

        /**
         * Reads the stub server's state with !!, so the server must already be running; first
         * throws if no user is named alice.
         */
        private fun addList(title: String) = StubServer.state!!.wishlists.run { create(users.first { it.userName == "alice" }, title, null, "UserProducts", "LIST") }
    }

    override val drawWindows = true

    /**
     * Waiting for Binder means callers start with the picker's lists loaded.
     */
    private fun openPicker(): MainActivity = startSignedIn().also {
        click(awaitNode { it.text() == "Collection" })
        awaitNode { it.text() == "Binder" }
    }

    /** The texts of the shown lists, top first. */
    private fun shownLists() = allNodes().mapNotNull { it.text() }.filter { it == "Binder" || it == "Archive" }

    @Test
    fun searchShowsTheMatchingLists() {
        openPicker()
        type(awaitNode { it.tag() == CollectionPickerTestTag.Input.Search.toTag() }, "arch")
        awaitTrue { shownLists() == listOf("Archive") }
    }

    @Test
    fun sortOrdersTheLists() {
        openPicker()
        // Before any sort, Archive comes before Binder.
        awaitTrue { shownLists() == listOf("Archive", "Binder") }
        click(awaitNode { it.tag() == CollectionPickerTestTag.Button.Actions.toTag() })
        click(awaitNode { it.text() == "Sort by" })
        click(awaitNode { it.text() == "Header quantity section" })
        // By quantity, Binder with 7 cards comes before the empty Archive.
        awaitTrue { shownLists() == listOf("Binder", "Archive") }
    }

    @Test
    fun pullToRefreshShowsAListTheServerGained() {
        val activity = openPicker()
        // The list is added only after the picker has loaded, so only the pull's refresh can bring
        // it onto the screen.
        addList("Trades")
        pullDown(activity.window.decorView, awaitNode { it.tag() == CollectionPickerTestTag.PullToRefresh.toTag() })
        awaitNode { it.text() == "Trades" }
        // The refresh ends: the container no longer reports progress.
        awaitTrue { allNodes().none { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null } }
    }

    @Test
    fun tooltipStaysDismissed() {
        openPicker()
        click(awaitNode { it.tag() == CommonTestTag.Tooltip.Button.Dismiss.toTag() })
        awaitTrue { allNodes().none { it.tag() == CollectionPickerTestTag.PickerTooltip.toTag() } }
        // Dismissing is stored: the preference flow's first value must be true.
        assertTrue(runBlocking { GlobalContext.get().get<CollectionPreferences>().shared.first() })
    }

    @Test
    fun guestSeesTheSignUpRow() {
        // No sign-in here, and decor is set by hand, since awaitNode searches under it.
        decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode { it.text() == "Skip" })
        click(awaitNode { it.text() == "Collection" })
        awaitNode { it.text() == "Signup" }
        // Two seconds on the row: a guest's picker loads nothing, so no 401 signs the guest out back to Landing.
        repeat(40) { settle(); Thread.sleep(50) }
        assertTrue(allNodes().none { it.text() == "Skip" })
        click(awaitNode { it.text() == "Signup" })
        // awaitValue polls until a web view is found.
        val page = awaitValue("the sign-up page") { webView(decor) }
        assertEquals("https://www.marketplace.example/login/signup", shadowOf(page).lastLoadedUrl)
    }
}
