package uistate

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.collection3.CollectionsSource
import app.collection3.ListId
import app.navigation.CreateCollection2
import app.navigation.EditCollectionDestination
import app.navigation.NavigationDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import com.lannotec.lannotec.core.toTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** Signed in as alice against the stand-in server: create a collection (a blank title is refused), rename it, delete it. */
@RunWith(RobolectricTestRunner::class)
class CreateCollectionTest : ScreenDriver() {
    private val titleTag = CreateImportCollectionTestTag.Input.Title.toTag()
    private val saveTag = CreateImportCollectionTestTag.Button.Save.toTag()
    private val koin get() = GlobalContext.get()
    private val aliceLists get() = StubServer.state!!.wishlists.lists.values.filter { it.owner.userName == "alice" }

    @Test
    fun createRenameAndDeleteACollection() {
        signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = aliceLists.size

        open(CreateCollection2.INSTANCE)
        val save = awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == saveTag }
        // A blank title is refused: Save stays disabled and nothing is created.
        type(titleTag, "   ")
        assertTrue(SemanticsProperties.Disabled in allNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == saveTag }.config)
        assertEquals(before, aliceLists.size)

        type(titleTag, "Trades")
        click(save)
        awaitTrue { aliceLists.any { it.title == "Trades" } }
        val created = aliceLists.first { it.title == "Trades" }
        val id = ListId(created.key)
        // The app's collections (what the collection screens list) hold it after the refresh.
        val listed = runBlocking { koin.get<CollectionsSource>().getCollections().filterNotNull().first { l -> l.any { it.id == id } } }
        assertEquals("Trades", listed.first { it.id == id }.title)

        // Rename: the edit screen shows the current title, saving sends the new one.
        open(EditCollectionDestination(id))
        awaitNode { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Trades" }
        type(titleTag, "Swaps")
        click(allNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == saveTag })
        awaitTrue { created.title == "Swaps" }

        runBlocking { koin.get<CollectionsSource>().deleteCollections(setOf(id)) }
        awaitTrue { aliceLists.none { it.key == created.key } }
    }

    private fun open(destination: NavigationDestination) {
        val router = koin.get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main.immediate).launch { router.openDestination(destination) }
        idle()
    }

    private fun type(tag: String, text: String) {
        val field = awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == tag && SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
}
