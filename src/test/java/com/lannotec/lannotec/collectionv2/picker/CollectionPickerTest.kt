package com.lannotec.lannotec.collectionv2.picker

import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * The COLLECTION_V2 tab as a signed-in user reaches it with the deck builder flag on: the picker
 * lists alice's collection and deck, and select mode deletes the deck.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionPickerTest : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun deckBuilder() {
            StubServer.setVariant("deck_builder", "on")
            // Before Robolectric creates the app: its start reads the stored user (encrypted storage).
            AndroidKeyStoreStandIn.install()
        }
    }

    override val drawWindows = true

    @Test
    fun pickerListsCollectionsAndDecksAndDeletesTheSelected() {
        startSignedIn()
        click(awaitNode { it.text() == "Collection" })
        // alice's list and deck on the server, each in its tab.
        awaitNode { it.text() == "Binder" }
        click(awaitNode { it.text() == "Decks (1)" })
        awaitNode { it.text() == "Mono-Black" }
        click(awaitNode { it.text() == "Collection action select multiple" })
        click(awaitNode { it.text() == "Mono-Black" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.description() == "Delete" })
        click(awaitNode { it.text() == "Confirm" })
        awaitNode { it.text() == "Decks (0)" }
        assertTrue(StubServer.state!!.wishlists.lists.values.none { it.title == "Mono-Black" })
        awaitNode { it.text() == "Lists (1)" }
    }
}
