/*
 * Sends import texts through the WishlistImportApi bound in Koin, takes the ResponseException that
 * the call throws, and checks the ApiErrorDetails that the bound ImportErrorParser builds from it.
 * A signed-in session is restored before the imports run.
 */
package app.cards

import account.user.AuthenticationSource
import collection.service.CollectionCategory
import collection.service.WishlistImportApi
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import io.ktor.client.plugins.ResponseException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The import error bodies of the stand-in server, read by the parser as the app binds it. */
@RunWith(RobolectricTestRunner::class)
class ImportCollectionErrorParserTest : ScreenDriver() {
    private val koin get() = GlobalContext.get()

    private suspend fun errorOf(text: String): ApiErrorDetails? {
        // If the import does not throw a ResponseException, the cast throws and the test fails.
        val e = runCatching {
            koin.get<WishlistImportApi>().importCollection("T", text, "", GameCategory.MAGIC, CollectionCategory.LIST, false)
        }.exceptionOrNull() as ResponseException
        return koin.get<ImportErrorParser>().toErrorDetails(e)
    }

    @Test
    fun lineErrorsAndTotalErrors() = runBlocking {
        koin.get<AuthenticationSource>().restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        // Entries count from 0: entry 1 names an unknown card and entry 3 has quantity 0, while
        // entries 0 and 2 produce no error; the map counts one error of each type.
        assertEquals(
            PartialErrorDetails(
                PartialErrorType.UNKNOWN_CARD,
                persistentListOf(ImportCollectionErrorLine(1, "1 Nope Card"), ImportCollectionErrorLine(3, "0 Sheoldred, the Apocalypse")),
                persistentMapOf(PartialErrorType.UNKNOWN_CARD to 1, PartialErrorType.INVALID_QUANTITY to 1),
            ),
            errorOf("1 Sheoldred, the Apocalypse\n1 Nope Card\n2 Liliana of the Veil\n0 Sheoldred, the Apocalypse"),
        )
        // Text of only spaces gives a total error with no per-line entries.
        assertEquals(TotalErrorDetails(TotalErrorType.NO_RECOGNIZABLE_DATA), errorOf("   "))
    }
}
