package server

import account.user.AuthenticatedUser
import account.user.AuthenticationSource
import account.user.ExternalUserId
import android.os.Looper
import app.user.storage.UserStorage
import auth.SessionStore
import collection.service.CreateCollectionRequest
import collection.service.WishlistRepository
import com.lannotec.lannotec.ScreenDriver
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.session.SessionCleaner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app, as its Koin modules join it, against the stand-in API server (stubs/server) under api.serverUrl. */
@RunWith(RobolectricTestRunner::class)
class ApiServerTest : ScreenDriver() {
    private val koin get() = GlobalContext.get()
    private val auth get() = koin.get<AuthenticationSource>()
    private val wishlists get() = koin.get<WishlistRepository>()
    private val tickets get() = koin.get<SessionStore>()
    private val users get() = koin.get<UserStorage>()

    /** What the sign-in page hands over. */
    private suspend fun signIn(ticket: String) =
        auth.restoreSession("""{"authKey":"k-1","username":"someone","authTicket":"$ticket"}""")

    @Test
    fun signInFromPageJsonFetchesTheUserFromTheServer() = runBlocking {
        signIn("alice-ticket")
        assertEquals("alice-ticket", tickets.getAuthTicket())
        val alice = StubServer.state!!.wishlists.users.first { it.ticket == "alice-ticket" }
        val user = users.userState.first() as AuthenticatedUser
        assertEquals("alice", user.userName)
        assertEquals(alice.externalUserId, user.externalUserId.value)
        assertEquals(alice.externalUserId, tickets.getExternalUserId())
    }

    @Test
    fun collectionsAreListedAndCreatedOnTheServer() = runBlocking {
        signIn("alice-ticket")
        assertTrue(wishlists.getLists().lists.map { it.title }.containsAll(listOf("Binder", "Mono-Black")))

        val id = wishlists.createList(CreateCollectionRequest(ExternalUserId(tickets.getExternalUserId()!!), "Trades", null))
        val created = StubServer.state!!.wishlists.lists[id.value]!!
        assertEquals("Trades" to "alice", created.title to created.owner.userName)
        assertTrue(wishlists.getLists().lists.any { it.id == id && it.title == "Trades" })
    }

    @Test
    fun unknownTicketGets401AndSignsOut() = runBlocking {
        signIn("alice-ticket")
        tickets.setAuthTicket("unknown-ticket")
        val e = runCatching { wishlists.getLists() }.exceptionOrNull()
        assertEquals(401, (e as ClientRequestException).response.status.value)
        // The sign-out runs on the app's IO scope: wait for it (and the main looper, which shows its modal).
        // saveUser(AnonymousUser) wipes the user store, so the stored user reads back as none.
        repeat(100) {
            // Done once the cleaner has also finished (isClearing reset), so nothing of it outlives the test.
            if (tickets.getAuthTicket() == null && users.userState.first() == null &&
                !GlobalContext.get().get<SessionCleaner>().isClearing.get()) return@runBlocking
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertNull("ticket still stored", tickets.getAuthTicket())
        assertNull("user still stored", users.userState.first())
    }
}
