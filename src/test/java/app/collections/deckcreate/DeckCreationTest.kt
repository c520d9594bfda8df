package app.collections.deckcreate

import androidx.compose.ui.semantics.SemanticsActions
import app.navigation.CreateDeck2
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** Decks, signed in as alice against the stand-in API server: create one, the server holds a DECK collection and its detail shows. */
@RunWith(RobolectricTestRunner::class)
class DeckCreationTest : ScreenDriver() {
    @Test
    fun createADeckAndOpenIt() {
        startSignedIn()

        push(CreateDeck2.INSTANCE)
        type(awaitNode { SemanticsActions.SetText in it.config }, "Mono Red")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Mono Red" && it.owner.userName == "alice" && it.category == "DECK" } }
        // Save opens the new deck's detail screen, which shows its title.
        awaitNode { it.text() == "Mono Red" && SemanticsActions.SetText !in it.config }
    }

}
